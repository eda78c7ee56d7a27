// Stand-in of the app's server for local runs and tests: exam papers and challenge levels (papers, scores, unlocked levels).
package stubserver;

final class ExamHandlers {

    private final Store store;

    private ExamHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        ExamHandlers h = new ExamHandlers(server.store());
    }
}
