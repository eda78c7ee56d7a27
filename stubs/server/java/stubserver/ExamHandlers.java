// Stand-in of the app's server for local runs and tests: exam papers and challenge levels (papers, scores, unlocked levels).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class ExamHandlers {

    /** The highest challenge level; the client treats a pass there as the end. */
    static final int LAST_LEVEL = 66;
    /** Questions per challenge level (the client's pass rule assumes about ten). */
    static final int LEVEL_SIZE = 10;

    /** One handed-in paper: the score (one point per right answer) and each question's mark. */
    static final class Take {
        int score;
        final Map<String, Boolean> right = new LinkedHashMap<>();
    }

    private final Store store;
    /** paper_id → uid → the user's last take of the paper. */
    private final Map<String, Map<String, Take>> takes = new HashMap<>();
    /** uid/exam_id → the highest unlocked challenge level. */
    private final Map<String, Integer> levels = new HashMap<>();
    /** uid/exam_id → the challenge level whose questions the user fetched last. */
    private final Map<String, Integer> lastLevels = new HashMap<>();
    /** uid → the paper the user handed in last. */
    private final Map<String, String> lastPaper = new HashMap<>();

    private ExamHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        ExamHandlers h = new ExamHandlers(server.store());
        server.method("getAllPaperNoByExamId", (b, f) -> h.papers(b));
        server.method("getPaperQuestions", (b, f) -> h.paperQuestions(b));
        server.method("getCasePaperQuestions", (b, f) -> h.casePaperQuestions(b));
        server.method("saveMyExamQuestion", (b, f) -> h.handIn(b));
        server.method("saveScore", (b, f) -> h.saveScore(b));
        server.method("getExamResults", (b, f) -> h.results(b));
        server.method("getChapter", (b, f) -> h.chapter(b));
        server.method("getUnlimitedChallengeQuestion", (b, f) -> h.levelQuestions(b));
        server.method("addChapter", (b, f) -> h.addChapter(b));
    }

    // ---- exam papers ----

    /** getAllPaperNoByExamId {exam_id, uid} → list [{paper_id, paper_name, is_case, duration, score}]: score "" when not taken. */
    private JsonObject papers(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject p : store.seed("papers", "exam_id", str(b, "exam_id"))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"paper_id", "paper_name", "is_case", "duration"}) o.addProperty(k, str(p, k));
            Take t = takesOf(str(p, "paper_id")).get(str(b, "uid"));
            o.addProperty("score", t == null ? "" : String.valueOf(t.score));
            list.add(o);
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    /** getPaperQuestions {paper_id} → list: every question of the paper, in order. */
    private JsonObject paperQuestions(JsonObject b) {
        JsonObject paper = paper(str(b, "paper_id"));
        if (paper == null) return reply(1, "试卷不存在");
        JsonArray list = new JsonArray();
        for (JsonObject q : questionsOf(paper)) list.add(q);
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    /**
     * getCasePaperQuestions {paper_id} → list: the groups {is_case, material, card_pic_path,
     * questions} of a case paper (is_case "1"); a paper without cases is fetched with getPaperQuestions.
     */
    private JsonObject casePaperQuestions(JsonObject b) {
        JsonObject paper = paper(str(b, "paper_id"));
        if (paper == null) return reply(1, "试卷不存在");
        if (!"1".equals(str(paper, "is_case"))) return reply(1, "该试卷没有案例题");
        JsonObject out = reply(0, "获取成功");
        out.add("list", paper.getAsJsonArray("cases"));
        return out;
    }

    /**
     * saveMyExamQuestion {paper_id, uid, myList: [{question_id, status, type, error_answer}]}: each
     * reply is marked against the paper's right answer (a reply without an answer counts as the
     * client marked it), kept with the shared answers, and a wrong one goes into the user's
     * wrong-question book; a question the list leaves out is wrong. The score is the number right.
     */
    private JsonObject handIn(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        JsonObject paper = paper(str(b, "paper_id"));
        if (paper == null) return reply(1, "试卷不存在");
        JsonElement list = b.get("myList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return reply(1, "答题卡为空");
        Take take = new Take();
        for (JsonObject q : questionsOf(paper)) take.right.put(str(q, "id"), false);
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String qid = str(a, "question_id");
            if (!take.right.containsKey(qid)) return reply(1, "题目不属于该试卷");
            take.right.put(qid, store.keepAnswer(uid, a));
        }
        for (Map.Entry<String, Boolean> r : take.right.entrySet()) {
            if (r.getValue()) {
                take.score++;
                store.wrongQuestions(uid).remove(r.getKey());
            } else {
                store.wrongQuestions(uid).add(r.getKey());
            }
        }
        takesOf(str(paper, "paper_id")).put(uid, take);
        lastPaper.put(uid, str(paper, "paper_id"));
        return reply(0, "交卷成功");
    }

    /** saveScore {exam_id, uphone (the user id)}: saves the score of the user's last handed-in paper of that exam. */
    private JsonObject saveScore(JsonObject b) {
        String uid = str(b, "uphone");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        JsonObject paper = paper(lastPaper.getOrDefault(uid, ""));
        if (paper == null || !str(paper, "exam_id").equals(str(b, "exam_id"))) return reply(1, "还没有交卷");
        store.examScores(uid, str(b, "exam_id")).add(takesOf(str(paper, "paper_id")).get(uid).score);
        return reply(0, "保存成功");
    }

    /**
     * getExamResults {paper_id, uid} → paper_name, score, avg_score (over everyone who took the
     * paper), score_rank (the share of takers at or above the user's score, 0-1) and list: per
     * module {module_name, errorcount, totalcount}.
     */
    private JsonObject results(JsonObject b) {
        JsonObject paper = paper(str(b, "paper_id"));
        if (paper == null) return reply(1, "试卷不存在");
        Map<String, Take> all = takesOf(str(paper, "paper_id"));
        Take mine = all.get(str(b, "uid"));
        if (mine == null) return reply(1, "还没有交卷");
        Map<String, int[]> modules = new LinkedHashMap<>();
        for (JsonObject q : questionsOf(paper)) {
            int[] c = modules.computeIfAbsent(str(q, "module_id"), k -> new int[2]);
            if (!mine.right.get(str(q, "id"))) c[0]++;
            c[1]++;
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, int[]> m : modules.entrySet()) {
            JsonObject o = new JsonObject();
            List<JsonObject> module = store.seed("modules", "module_id", m.getKey());
            o.addProperty("module_name", module.isEmpty() ? "" : str(module.get(0), "module_name"));
            o.addProperty("errorcount", m.getValue()[0]);
            o.addProperty("totalcount", m.getValue()[1]);
            list.add(o);
        }
        int sum = 0, above = 0;
        for (Take t : all.values()) {
            sum += t.score;
            if (t.score >= mine.score) above++;
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        out.addProperty("paper_name", str(paper, "paper_name"));
        out.addProperty("score", mine.score);
        out.addProperty("avg_score", (double) sum / all.size());
        out.addProperty("score_rank", (double) above / all.size());
        return out;
    }

    private JsonObject paper(String paperId) {
        List<JsonObject> found = store.seed("papers", "paper_id", paperId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<JsonObject> questionsOf(JsonObject paper) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement c : paper.getAsJsonArray("cases"))
            for (JsonElement q : c.getAsJsonObject().getAsJsonArray("questions")) out.add(q.getAsJsonObject());
        return out;
    }

    private Map<String, Take> takesOf(String paperId) {
        return takes.computeIfAbsent(paperId, k -> new HashMap<>());
    }

    // ---- challenge levels ----

    /** The user's highest unlocked level of an exam; every user starts at 1. */
    int level(String uid, String examId) {
        return levels.getOrDefault(uid + "/" + examId, 1);
    }

    /** getChapter {uid, exam_id} → num: the highest unlocked level. */
    private JsonObject chapter(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        JsonObject out = reply(0, "获取成功");
        out.addProperty("num", String.valueOf(level(str(b, "uid"), str(b, "exam_id"))));
        return out;
    }

    /**
     * getUnlimitedChallengeQuestion {uid, exam_id, num} → list: up to ten questions of the exam's
     * question bank (its books' cards), the bank turned by one question per level; refused for a
     * level not unlocked yet.
     */
    private JsonObject levelQuestions(JsonObject b) {
        String uid = str(b, "uid"), examId = str(b, "exam_id");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        int num;
        try {
            num = Integer.parseInt(str(b, "num"));
        } catch (NumberFormatException e) {
            return reply(1, "关卡不存在");
        }
        if (num < 1 || num > LAST_LEVEL) return reply(1, "关卡不存在");
        if (num > level(uid, examId)) return reply(1, "该关卡尚未解锁");
        List<JsonObject> bank = new ArrayList<>();
        for (JsonObject book : store.seed("books", "exam_id", examId))
            for (JsonObject module : store.seed("modules", "subject_id", str(book, "subject_id")))
                for (JsonObject unit : store.seed("units", "module_id", str(module, "module_id")))
                    for (JsonObject card : store.seed("cards", "unit_id", str(unit, "unit_id")))
                        bank.addAll(store.seed("questions", "card_id", str(card, "id")));
        if (bank.isEmpty()) return reply(1, "暂无题目");
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(LEVEL_SIZE, bank.size()); i++) list.add(bank.get((num - 1 + i) % bank.size()));
        lastLevels.put(uid + "/" + examId, num);
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    /**
     * addChapter {uid, exam_id}: the user passed the level fetched last. Only a pass of the highest
     * unlocked level unlocks the next one (up to the last level); passing an older level changes
     * nothing.
     */
    private JsonObject addChapter(JsonObject b) {
        String uid = str(b, "uid"), examId = str(b, "exam_id");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        int level = level(uid, examId);
        if (lastLevels.getOrDefault(uid + "/" + examId, 0) == level && level < LAST_LEVEL) levels.put(uid + "/" + examId, level + 1);
        return reply(0, "保存成功");
    }
}
