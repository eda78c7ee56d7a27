// Stand-in of the app's server for local runs and tests: exercises and notes (answers marked
// against the seed, wrong questions, notes per question).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class ExerciseHandlers {

    private final Store store;

    private ExerciseHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        ExerciseHandlers h = new ExerciseHandlers(server.store());
        server.method("getQuestionByCardId", (b, f) -> h.questionsOfCard(b));
        server.method("saveMyExeQuestion", (b, f) -> h.saveAnswers(b));
    }

    /** getQuestionByCardId {card_id} → list: the card's questions. */
    private JsonObject questionsOfCard(JsonObject b) {
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject q : store.seed("questions", "card_id", str(b, "card_id"))) list.add(q);
        out.add("list", list);
        return out;
    }

    /**
     * saveMyExeQuestion {uid, card_id, myList: [{question_id, status, type, error_answer}]}: a
     * non-empty card_id marks the card mastered; each answer is marked against the seed's right
     * answer (a reply without a wrong answer counts as the client marked it), kept, and a wrong
     * one goes into the user's wrong-question book while a right one leaves it.
     */
    JsonObject saveAnswers(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        if (!str(b, "card_id").isEmpty()) store.completedCards(uid).add(str(b, "card_id"));
        JsonElement list = b.get("myList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String qid = str(a, "question_id");
                String given = str(a, "error_answer");
                boolean right = given.isEmpty() ? "1".equals(str(a, "status")) : given.replace("、", "").equals(rightAnswer(qid));
                JsonObject kept = new JsonObject();
                kept.addProperty("uid", uid);
                kept.addProperty("question_id", qid);
                kept.addProperty("status", right ? "1" : "0");
                kept.addProperty("type", str(a, "type"));
                kept.addProperty("error_answer", given);
                store.answers().add(kept);
                if (right) store.wrongQuestions(uid).remove(qid);
                else store.wrongQuestions(uid).add(qid);
            }
        }
        return reply(0, "保存成功");
    }

    /** The seed's right answer of a question, its letters without separators. */
    String rightAnswer(String questionId) {
        for (JsonObject q : store.seed("questions", "id", questionId)) return str(q, "right_answer").replace("、", "");
        return null;
    }
}
