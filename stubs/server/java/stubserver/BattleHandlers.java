// Stand-in of the app's server for local runs and tests: the lords quiz and PK battles (lords cards and ranks, rooms, the battle socket).
package stubserver;

final class BattleHandlers {

    private final Store store;

    private BattleHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        BattleHandlers h = new BattleHandlers(server.store());
    }
}
