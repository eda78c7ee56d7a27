// Stand-in of the app's server for local runs and tests: exercises and notes (answers marked
// against the seed, wrong questions, notes per question).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class ExerciseHandlers {

    private final Store store;
    private int nextNote = 1;

    private ExerciseHandlers(Store store) {
        this.store = store;
        if (store.data().has("notes")) for (JsonElement e : store.data().getAsJsonArray("notes")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            store.notes().add(o);
            nextNote = Math.max(nextNote, Integer.parseInt(str(o, "stu_id")) + 1);
        }
    }

    static void addTo(StubServer server) {
        ExerciseHandlers h = new ExerciseHandlers(server.store());
        server.method("getQuestionByCardId", (b, f) -> h.questionsOfCard(b));
        server.method("saveMyExeQuestion", (b, f) -> h.saveAnswers(b));
        server.method("getLenQuestionsByUnitId", (b, f) -> h.questionsOfUnit(b));
        server.method("getNewStudyNotes", (b, f) -> h.notesOfQuestion(b));
        server.method("saveStudyNotes", (b, f) -> h.saveNote(b));
        server.method("getMyNewStudyNotes", (b, f) -> h.myNotes(b));
        server.method("getMyStudyNoteDetail", (b, f) -> h.myNotesOfQuestion(b));
        server.method("deleteStudyNotes", (b, f) -> h.deleteNote(b));
    }

    /** getQuestionByCardId {card_id} → list: the card's questions. */
    private JsonObject questionsOfCard(JsonObject b) {
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject q : store.seed("questions", "card_id", str(b, "card_id"))) list.add(q);
        out.add("list", list);
        return out;
    }

    /** getLenQuestionsByUnitId {unitId, is_case} → list: the questions of the unit's cards, card by card. */
    private JsonObject questionsOfUnit(JsonObject b) {
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.seed("cards", "unit_id", str(b, "unitId")))
            for (JsonObject q : store.seed("questions", "card_id", str(c, "id"))) list.add(q);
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
        if (!str(b, "card_id").isEmpty()) store.master(uid, str(b, "card_id"));
        JsonElement list = b.get("myList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String qid = str(a, "question_id");
                boolean right = store.keepAnswer(uid, a);
                if (right) store.wrongQuestions(uid).remove(qid);
                else store.wrongQuestions(uid).add(qid);
            }
        }
        return reply(0, "保存成功");
    }

    // ---- study notes, kept per user and question in Store.notes() ----

    /**
     * getNewStudyNotes {question_id, pageNo, pageSize, type, exam_id} → list: everyone's notes on
     * the question, one entry per author (newest first), nextPage (-1 on the last page).
     */
    JsonObject notesOfQuestion(JsonObject b) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : store.notes()) {
            if (str(n, "question_id").equals(str(b, "question_id")) && str(n, "type").equals(str(b, "type"))
                    && str(n, "exam_id").equals(str(b, "exam_id"))) found.add(n);
        }
        return page(b, group(found, "uid"), 10);
    }

    /** saveStudyNotes {question_id, content, uid, type, exam_id} */
    JsonObject saveNote(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        if (str(b, "content").trim().isEmpty()) return reply(1, "请输入笔记内容。");
        if (store.seed("questions", "id", str(b, "question_id")).isEmpty()) return reply(1, "题目不存在");
        JsonObject n = new JsonObject();
        n.addProperty("stu_id", String.valueOf(nextNote++));
        for (String k : new String[]{"uid", "question_id", "type", "exam_id", "content"}) n.addProperty(k, str(b, k));
        n.addProperty("create_date", now());
        store.notes().add(n);
        return reply(0, "保存成功");
    }

    /**
     * getMyNewStudyNotes {pageNo, pageSize, uid, exam_id} → list: the user's notes, one entry per
     * question (newest first) with its text, year and noteType; nextPage (-1 on the last page).
     */
    JsonObject myNotes(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        return page(b, group(mine(b, null), "question_id"), 5);
    }

    /** getMyStudyNoteDetail {type, question_id, uid, exam_id} → list: the user's notes on the question (one entry, or none). */
    JsonObject myNotesOfQuestion(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        JsonObject out = reply(0, "");
        out.add("list", group(mine(b, str(b, "question_id")), "question_id"));
        return out;
    }

    /** deleteStudyNotes {stu_id} */
    JsonObject deleteNote(JsonObject b) {
        for (JsonObject n : store.notes()) {
            if (str(n, "stu_id").equals(str(b, "stu_id"))) {
                store.notes().remove(n);
                return reply(0, "删除成功");
            }
        }
        return reply(1, "笔记不存在");
    }

    /** The user's notes of the grade, of one question and note type when questionId is given. */
    private List<JsonObject> mine(JsonObject b, String questionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.notes()) {
            if (!str(n, "uid").equals(str(b, "uid")) || !str(n, "exam_id").equals(str(b, "exam_id"))) continue;
            if (questionId != null && !(str(n, "question_id").equals(questionId) && str(n, "type").equals(str(b, "type")))) continue;
            out.add(n);
        }
        return out;
    }

    /**
     * Notes grouped by a field (the author, or the question and its type), newest group first,
     * each as the app's NoteList: its author, question, newest date and notes (mDatas, newest first).
     */
    private JsonArray group(List<JsonObject> notes, String by) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            JsonObject n = notes.get(i);
            String key = str(n, by) + "/" + ("uid".equals(by) ? "" : str(n, "type"));
            JsonObject g = groups.get(key);
            if (g == null) {
                g = new JsonObject();
                Store.User u = store.user(str(n, "uid"));
                g.addProperty("uname", u == null ? str(n, "uname") : u.name);
                g.addProperty("uphone", u == null ? str(n, "uphone") : u.phone);
                g.addProperty("uimage", u == null ? str(n, "uimage") : u.head);
                g.addProperty("create_date", str(n, "create_date"));
                g.addProperty("question_id", str(n, "question_id"));
                List<JsonObject> q = store.seed("questions", "id", str(n, "question_id"));
                g.addProperty("question_name", q.isEmpty() ? "" : str(q.get(0), "question_name"));
                g.addProperty("yearQuestion", q.isEmpty() ? "" : str(q.get(0), "yearQuestion"));
                g.addProperty("noteType", str(n, "type"));
                g.add("mDatas", new JsonArray());
                groups.put(key, g);
            }
            JsonObject note = new JsonObject();
            for (String k : new String[]{"stu_id", "question_id", "content"}) note.addProperty(k, str(n, k));
            g.getAsJsonArray("mDatas").add(note);
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : groups.values()) out.add(g);
        return out;
    }

    /** One page (pageNo from 0, pageSize or the given size) of the entries → list, nextPage (-1 on the last page). */
    private static JsonObject page(JsonObject b, JsonArray all, int size) {
        int page = Math.max(0, parse(str(b, "pageNo"), 0));
        size = Math.max(1, parse(str(b, "pageSize"), size));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) list.add(all.get(i));
        JsonObject out = reply(0, "");
        out.add("list", list);
        out.addProperty("nextPage", (page + 1) * size < all.size() ? page + 1 : -1);
        return out;
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
