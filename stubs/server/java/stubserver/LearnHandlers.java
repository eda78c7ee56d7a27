// Stand-in of the app's server for local runs and tests: the Learn tab and the learning cards (home page, books, modules, units, cards, progress, estimates).
// Progress comes from the shared learning state: Store.completedCards(uid) (cards mastered) and
// Store.answers() (every saved answer); study days are the days the user's login detail was saved.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class LearnHandlers {

    /** The mark an estimated score must reach to pass, out of 100. */
    static final double PASS_MARK = 60;

    private final Store store;
    /** uid → the days (yyyy-MM-dd) its login detail was saved: the days the user studied. */
    private final Map<String, Set<String>> studyDays = new HashMap<>();
    /** uid + "/" + exam_id → the highest estimated score computed so far. */
    private final Map<String, Double> topScores = new HashMap<>();

    private LearnHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        LearnHandlers h = new LearnHandlers(server.store());
        server.method("getHomePage", (b, f) -> h.homePage(b));
        server.method("saveUserLoginDetail", (b, f) -> h.saveLoginDetail(b));
        server.method("savePageView", (b, f) -> h.savePageView(b));
        server.method("getidentification", (b, f) -> h.identification(b));
        server.method("getPopupByExamId", (b, f) -> h.popups(b));
        server.method("getAllSubjectByExamId", (b, f) -> h.books(b));
        server.method("getModuleBySubjectId", (b, f) -> h.modules(b));
        server.method("getUnitAndAlreadyCardNumByModuleId", (b, f) -> h.units(b));
        server.method("getLenCardsByUnitId", (b, f) -> h.cards(b));
        server.method("share", (b, f) -> h.share(b));
        server.method("getPersonalComprehensiveScore", (b, f) -> h.score(b));
        server.method("getTestPassingRate", (b, f) -> h.passingRate(b));
        server.method("getLearningSituation", (b, f) -> h.situation(b));
        server.method("getScheduledTask", (b, f) -> h.task(b));
        // The activation code stands for a licence server: every code is refused.
        server.method("cardAuth", (b, f) -> reply(1, "激活码无效"));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- home page, login days, page views, device id, popups ----

    /** getHomePage {exam_id, uid} → alreadyCardCount (cards of the grade mastered), studyDays, examPic. */
    JsonObject homePage(JsonObject b) {
        String uid = str(b, "uid");
        int already = store.mastered(uid, cardsOfGrade(str(b, "exam_id")));
        JsonObject out = reply(0, "");
        out.addProperty("alreadyCardCount", String.valueOf(already));
        out.addProperty("studyDays", String.valueOf(days(uid).size()));
        out.addProperty("examPic", "");
        return out;
    }

    /** saveUserLoginDetail {uid}: today counts as a study day → nowDate. */
    JsonObject saveLoginDetail(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        days(uid).add(today());
        JsonObject out = reply(0, "");
        out.addProperty("nowDate", today());
        return out;
    }

    /** savePageView {uid, click_num, click_date, version, client}: adds the views to the user's count. */
    JsonObject savePageView(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        int num;
        try {
            num = Integer.parseInt(str(b, "click_num"));
        } catch (NumberFormatException e) {
            return reply(1, "点击数错误");
        }
        store.pageViews().merge(uid, num, Integer::sum);
        return reply(0, "保存成功");
    }

    /** getidentification {uid, identif} → identification: the user's device id (the given one when none is kept). */
    JsonObject identification(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if ((u.uuid == null || u.uuid.isEmpty()) && !str(b, "identif").isEmpty()) u.uuid = str(b, "identif");
        JsonObject out = reply(0, "");
        out.addProperty("identification", u.uuid);
        return out;
    }

    /** getPopupByExamId {exam_id} → list: the grade's popups {start_time, end_time, link_url, pic_path}. */
    JsonObject popups(JsonObject b) {
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        if (store.data().has("popups")) for (JsonObject p : store.seed("popups", "exam_id", str(b, "exam_id"))) list.add(p);
        out.add("list", list);
        return out;
    }

    // ---- books, modules, units, cards ----

    /** getAllSubjectByExamId {exam_id, is_case} → list: the grade's books. */
    JsonObject books(JsonObject b) {
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject book : store.seed("books", "exam_id", str(b, "exam_id"))) {
            if (str(b, "is_case").isEmpty() || str(b, "is_case").equals(str(book, "is_case"))) list.add(book);
        }
        out.add("list", list);
        return out;
    }

    /** getModuleBySubjectId {subject_id, uid} → list: the book's modules, completeCardNum = mastered ÷ cards (0-1). */
    JsonObject modules(JsonObject b) {
        String uid = str(b, "uid");
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject m : store.seed("modules", "subject_id", str(b, "subject_id"))) {
            List<String> cards = cardsOfModule(str(m, "module_id"));
            JsonObject o = m.deepCopy();
            o.addProperty("completeCardNum", cards.isEmpty() ? "0" : String.valueOf(round2((double) store.mastered(uid, cards) / cards.size())));
            list.add(o);
        }
        out.add("list", list);
        return out;
    }

    /** getUnitAndAlreadyCardNumByModuleId {uid, module_id} → list: the module's units with alreadyCardNum and totalCardNum. */
    JsonObject units(JsonObject b) {
        String uid = str(b, "uid");
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject u : store.seed("units", "module_id", str(b, "module_id"))) {
            List<String> cards = cardsOfUnit(str(u, "unit_id"));
            JsonObject o = u.deepCopy();
            // The app reads a unit's id from any of module_id / unit_id: send the unit's alone.
            o.remove("module_id");
            o.addProperty("alreadyCardNum", String.valueOf(store.mastered(uid, cards)));
            o.addProperty("totalCardNum", String.valueOf(cards.size()));
            list.add(o);
        }
        out.add("list", list);
        return out;
    }

    /** getLenCardsByUnitId {unit_id, uid} → list: the unit's cards, is_complete "1" when mastered, questionNum. */
    JsonObject cards(JsonObject b) {
        Set<String> done = store.completedCards(str(b, "uid"));
        JsonObject out = reply(0, "");
        JsonArray list = new JsonArray();
        for (JsonObject c : store.seed("cards", "unit_id", str(b, "unit_id"))) {
            JsonObject o = c.deepCopy();
            o.addProperty("is_complete", done.contains(str(c, "id")) ? "1" : "0");
            o.addProperty("questionNum", String.valueOf(store.seed("questions", "card_id", str(c, "id")).size()));
            list.add(o);
        }
        out.add("list", list);
        return out;
    }

    /**
     * share {uid, exam_id} → isShare "yes", totalAlreadyCardCount (the grade's cards mastered),
     * todayAlreadyCardCount (those mastered today), lenDays, content,
     * title, pic_path.
     */
    JsonObject share(JsonObject b) {
        String uid = str(b, "uid"), exam = str(b, "exam_id");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        int total = store.mastered(uid, cardsOfGrade(exam));
        int today = store.masteredToday(uid, cardsOfGrade(exam));
        JsonObject out = reply(0, "");
        out.addProperty("isShare", "yes");
        out.addProperty("todayAlreadyCardCount", String.valueOf(today));
        out.addProperty("totalAlreadyCardCount", String.valueOf(total));
        out.addProperty("lenDays", String.valueOf(days(uid).size()));
        out.addProperty("title", "我已学习了" + total + "张知识卡片");
        out.addProperty("content", "今天学习了" + today + "张知识卡片，坚持学习" + days(uid).size() + "天");
        out.addProperty("pic_path", "");
        return out;
    }

    // ---- estimates, computed from the user's answers ----

    /** getPersonalComprehensiveScore {uid, exam_id} → achievement: 0-100, the share of the grade's questions last answered right. */
    JsonObject score(JsonObject b) {
        JsonObject out = reply(0, "");
        out.addProperty("achievement", String.valueOf(round2(achievement(str(b, "uid"), str(b, "exam_id")))));
        return out;
    }

    /** getTestPassingRate {uid, exam_id} → passingRate: 0-1, the estimated score against the pass mark. */
    JsonObject passingRate(JsonObject b) {
        JsonObject out = reply(0, "");
        out.addProperty("passingRate", round2(Math.min(1, achievement(str(b, "uid"), str(b, "exam_id")) / PASS_MARK)));
        return out;
    }

    /**
     * getLearningSituation {uid, exam_id} → lenDays, historyTopScore (the best estimate or exam
     * paper score), totalCount (answers given), rate (right ÷ answers).
     */
    JsonObject situation(JsonObject b) {
        String uid = str(b, "uid");
        List<JsonObject> answers = answers(uid, questionsOfGrade(str(b, "exam_id")));
        int right = 0;
        for (JsonObject a : answers) if ("1".equals(str(a, "status"))) right++;
        achievement(uid, str(b, "exam_id"));
        double top = topScores.getOrDefault(uid + "/" + str(b, "exam_id"), 0d);
        for (int s : store.examScores(uid, str(b, "exam_id"))) top = Math.max(top, s);
        JsonObject out = reply(0, "");
        out.addProperty("lenDays", String.valueOf(days(uid).size()));
        out.addProperty("historyTopScore", String.valueOf((int) Math.ceil(top)));
        out.addProperty("totalCount", String.valueOf(answers.size()));
        out.addProperty("rate", answers.isEmpty() ? 0 : round2((double) right / answers.size()));
        return out;
    }

    /** getScheduledTask {uid, exam_id} → rank (share of the grade's other users with fewer cards mastered), already, total, progress. */
    JsonObject task(JsonObject b) {
        String uid = str(b, "uid"), exam = str(b, "exam_id");
        List<String> cards = cardsOfGrade(exam);
        int already = store.mastered(uid, cards), others = 0, beaten = 0;
        for (Store.User u : store.users().values()) {
            if (u.uid.equals(uid) || !exam.equals(u.subject)) continue;
            others++;
            if (store.mastered(u.uid, cards) < already) beaten++;
        }
        JsonObject out = reply(0, "");
        out.addProperty("rank", others == 0 ? 0 : round2((double) beaten / others));
        out.addProperty("already", String.valueOf(already));
        out.addProperty("total", String.valueOf(cards.size()));
        out.addProperty("progress", cards.isEmpty() ? 0 : round2((double) already / cards.size()));
        return out;
    }

    /** 100 × the grade's questions whose last answer is right ÷ the grade's questions; keeps the highest. */
    double achievement(String uid, String exam) {
        List<String> questions = questionsOfGrade(exam);
        Map<String, String> last = new HashMap<>();
        for (JsonObject a : answers(uid, questions)) last.put(str(a, "question_id"), str(a, "status"));
        int right = 0;
        for (String status : last.values()) if ("1".equals(status)) right++;
        double score = questions.isEmpty() ? 0 : 100.0 * right / questions.size();
        topScores.merge(uid + "/" + exam, score, Math::max);
        return score;
    }

    // ---- the seed's tree: grade → books → modules → units → cards → questions ----

    private Set<String> days(String uid) {
        return studyDays.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private List<JsonObject> answers(String uid, List<String> questions) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.answers()) {
            if (uid.equals(str(a, "uid")) && questions.contains(str(a, "question_id"))) out.add(a);
        }
        return out;
    }

    private List<String> cardsOfUnit(String unitId) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : store.seed("cards", "unit_id", unitId)) out.add(str(c, "id"));
        return out;
    }

    private List<String> cardsOfModule(String moduleId) {
        List<String> out = new ArrayList<>();
        for (JsonObject u : store.seed("units", "module_id", moduleId)) out.addAll(cardsOfUnit(str(u, "unit_id")));
        return out;
    }

    private List<String> cardsOfGrade(String exam) {
        List<String> out = new ArrayList<>();
        for (JsonObject book : store.seed("books", "exam_id", exam)) {
            for (JsonObject m : store.seed("modules", "subject_id", str(book, "subject_id"))) out.addAll(cardsOfModule(str(m, "module_id")));
        }
        return out;
    }

    private List<String> questionsOfGrade(String exam) {
        List<String> out = new ArrayList<>();
        for (String card : cardsOfGrade(exam)) {
            for (JsonObject q : store.seed("questions", "card_id", card)) out.add(str(q, "id"));
        }
        return out;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
