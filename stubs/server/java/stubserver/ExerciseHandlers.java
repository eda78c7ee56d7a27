// Stand-in of the app's server for local runs and tests: exercises and notes (answers marked against the seed, wrong questions, notes per question).
package stubserver;

final class ExerciseHandlers {

    private final Store store;

    private ExerciseHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        ExerciseHandlers h = new ExerciseHandlers(server.store());
    }
}
