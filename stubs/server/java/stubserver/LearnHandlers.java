// Stand-in of the app's server for local runs and tests: the Learn tab and the learning cards (home page, books, modules, units, cards, progress, estimates).
package stubserver;

final class LearnHandlers {

    private final Store store;

    private LearnHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        LearnHandlers h = new LearnHandlers(server.store());
    }
}
