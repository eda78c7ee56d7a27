// Stand-in of the app's server for local runs and tests: the Mine tab and the account pages (profile, password, versions, feedback, messages, favourites, wrong questions).
package stubserver;

final class MineHandlers {

    private final Store store;

    private MineHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        MineHandlers h = new MineHandlers(server.store());
    }
}
