// Stand-in of the app's server for local runs and tests: card bags, sign-in, activities, courses and pay orders (orders stay unpaid).
package stubserver;

final class BagHandlers {

    private final Store store;

    private BagHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        BagHandlers h = new BagHandlers(server.store());
    }
}
