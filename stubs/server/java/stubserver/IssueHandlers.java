// Stand-in of the app's server for local runs and tests: the Q\&A community (issues, pictures, comments, thumbs-up, favourites).
package stubserver;

final class IssueHandlers {

    private final Store store;

    private IssueHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        IssueHandlers h = new IssueHandlers(server.store());
    }
}
