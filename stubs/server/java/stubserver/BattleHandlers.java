// Stand-in of the app's server for local runs and tests: the lords quiz and PK battles (lords cards and ranks, rooms, the battle socket).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class BattleHandlers {

    /** The most cards of one lords round, and the most questions of a battle against the machine. */
    private static final int ROUND_CARDS = 9, ROBOT_QUESTIONS = 10;

    private final Store store;
    private final BattleSocket socket;
    /** Every lords round saved: uid, exam_id, progress (right/total), time (s), date (yyyy-MM-dd). */
    private final List<JsonObject> lordsRounds = new ArrayList<>();
    /** uid → the user's battles against the machine, oldest first: score, seconds, create_date. */
    private final Map<String, List<JsonObject>> robotResults = new ConcurrentHashMap<>();

    private BattleHandlers(Store store, BattleSocket socket) {
        this.store = store;
        this.socket = socket;
    }

    static void addTo(StubServer server) {
        BattleHandlers h = new BattleHandlers(server.store(), server.socket());
        server.method("getIntelligentLearnCardList", (b, f) -> h.lordsCards(b));
        server.method("getIntelligentLearnQuestionByCardId", (b, f) -> h.lordsQuestions(b));
        server.method("saveMyIntelligentLearnQuestion", (b, f) -> h.saveLords(b));
        server.method("getIntelligentLearnRankList", (b, f) -> h.lordsRank(b));
        server.method("getRobotPK10Questions", (b, f) -> h.robotQuestions(b));
        server.method("getRobotPK5Result", (b, f) -> h.robotResults(b));
        server.method("createRoom", (b, f) -> h.createRoom());
        server.method("savePKResult", (b, f) -> h.savePKResult(b));
    }

    /** A user as others see them: the name, else the phone with its middle hidden. */
    static String nameOf(Store.User u) {
        if (u == null) return "";
        if (!u.name.isEmpty()) return u.name;
        return u.phone.length() < 11 ? u.phone : u.phone.substring(0, 3) + "****" + u.phone.substring(7);
    }

    /**
     * A question a PK battle can hand out: one answer (type 1), since the PK screens lock the
     * choices after the first tap and compare that one choice with the answer.
     */
    static boolean oneAnswer(JsonObject question) {
        return "1".equals(str(question, "type"));
    }

    /** The cards of an exam (grade id): units of modules of its books. */
    private List<JsonObject> cardsOfExam(String examId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject book : store.seed("books", "exam_id", examId)) {
            for (JsonObject module : store.seed("modules", "subject_id", str(book, "subject_id"))) {
                for (JsonObject unit : store.seed("units", "module_id", str(module, "module_id"))) {
                    out.addAll(store.seed("cards", "unit_id", str(unit, "unit_id")));
                }
            }
        }
        return out;
    }

    // ---- lords ----

    /** getIntelligentLearnCardList {exam_id} → list: the round's cards, those of the exam that have questions. */
    private JsonObject lordsCards(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject card : cardsOfExam(str(b, "exam_id"))) {
            if (list.size() < ROUND_CARDS && !store.seed("questions", "card_id", str(card, "id")).isEmpty()) list.add(card);
        }
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /** getIntelligentLearnQuestionByCardId {card_ids: [..]} → list: the cards' questions, card by card. */
    private JsonObject lordsQuestions(JsonObject b) {
        JsonArray list = new JsonArray();
        JsonElement ids = b.get("card_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                for (JsonObject q : store.seed("questions", "card_id", id.getAsString())) list.add(q);
            }
        }
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /**
     * saveMyIntelligentLearnQuestion {uid, exam_id, progress, answer_time, myList}: marks the
     * answers against the seed (a reply without a wrong answer counts as the client marked it),
     * keeps them and the round, and returns nationalRank, the share of the other users of the exam
     * whose best round this one beats (more right, or as many in less time).
     */
    private JsonObject saveLords(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        int right = 0, total = 0;
        JsonElement list = b.get("myList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                boolean ok = store.keepAnswer(uid, e.getAsJsonObject());
                total++;
                if (ok) right++;
            }
        }
        if (total == 0) return reply(1, "没有答题记录");
        JsonObject round = new JsonObject();
        round.addProperty("uid", uid);
        round.addProperty("exam_id", str(b, "exam_id"));
        round.addProperty("progress", Math.round(100.0 * right / total) / 100.0);
        round.addProperty("time", parseInt(str(b, "answer_time")));
        round.addProperty("date", today());
        int others = 0, beaten = 0;
        for (JsonObject best : bests(str(b, "exam_id"), false).values()) {
            if (str(best, "uid").equals(uid)) continue;
            others++;
            if (better(round, best)) beaten++;
        }
        lordsRounds.add(round);
        JsonObject out = reply(0, "");
        out.addProperty("nationalRank", others == 0 ? 0.0 : (double) beaten / others);
        return out;
    }

    /**
     * getIntelligentLearnRankList {uid, exam_id, type "1" today / "2" all}: each user's best round,
     * ranked → rankingBeforeList (the first three), rankingList (the rest), myList (the user's row).
     */
    private JsonObject lordsRank(JsonObject b) {
        List<JsonObject> bests = new ArrayList<>(bests(str(b, "exam_id"), "1".equals(str(b, "type"))).values());
        bests.sort((x, y) -> better(x, y) ? -1 : better(y, x) ? 1 : 0);
        JsonArray top = new JsonArray(), rest = new JsonArray(), mine = new JsonArray();
        for (int i = 0; i < bests.size(); i++) {
            JsonObject best = bests.get(i);
            Store.User u = store.user(str(best, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("rank", String.valueOf(i + 1));
            row.addProperty("name", nameOf(u));
            row.addProperty("percent", String.format(Locale.ROOT, "%.2f", best.get("progress").getAsDouble()));
            row.addProperty("time", str(best, "time"));
            row.addProperty("head", u == null ? "" : u.head);
            (i < 3 ? top : rest).add(row);
            if (str(best, "uid").equals(str(b, "uid"))) mine.add(row);
        }
        JsonObject out = reply(0, "");
        out.add("rankingBeforeList", top);
        out.add("myList", mine);
        out.add("rankingList", rest);
        return out;
    }

    /** uid → the user's best round of the exam (of today only, if asked), in order of first round. */
    private Map<String, JsonObject> bests(String examId, boolean todayOnly) {
        Map<String, JsonObject> bests = new LinkedHashMap<>();
        for (JsonObject r : lordsRounds) {
            if (!str(r, "exam_id").equals(examId) || todayOnly && !str(r, "date").equals(today())) continue;
            JsonObject best = bests.get(str(r, "uid"));
            if (best == null || better(r, best)) bests.put(str(r, "uid"), r);
        }
        return bests;
    }

    /** More right answers, or as many in less time. */
    private static boolean better(JsonObject a, JsonObject b) {
        double pa = a.get("progress").getAsDouble(), pb = b.get("progress").getAsDouble();
        return pa > pb || pa == pb && a.get("time").getAsInt() < b.get("time").getAsInt();
    }

    // ---- battles ----

    /** getRobotPK10Questions {exam_id} → list: up to ten one-answer questions of the exam, in a random order. */
    private JsonObject robotQuestions(JsonObject b) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject card : cardsOfExam(str(b, "exam_id"))) {
            for (JsonObject q : store.seed("questions", "card_id", str(card, "id"))) if (oneAnswer(q)) all.add(q);
        }
        Collections.shuffle(all);
        JsonArray list = new JsonArray();
        for (JsonObject q : all.subList(0, Math.min(ROBOT_QUESTIONS, all.size()))) list.add(q);
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /** getRobotPK5Result {uid} → list: the user's last five battles against the machine, newest first. */
    private JsonObject robotResults(JsonObject b) {
        List<JsonObject> mine = robotResults.getOrDefault(str(b, "uid"), Collections.<JsonObject>emptyList());
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0 && list.size() < 5; i--) list.add(mine.get(i));
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /** createRoom {} → roomNo: a new room, hosted by whoever connects to it first with identity 1. */
    private JsonObject createRoom() {
        JsonObject out = reply(0, "");
        out.addProperty("roomNo", socket.createRoom());
        return out;
    }

    /**
     * savePKResult {room_no, uid, score, seconds}: with no room, a battle against the machine;
     * else a member's score in a started room, after which the room hears the new ranking.
     */
    private JsonObject savePKResult(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        int score = parseInt(str(b, "score")), seconds = parseInt(str(b, "seconds"));
        if (str(b, "room_no").isEmpty()) {
            JsonObject r = new JsonObject();
            r.addProperty("score", String.valueOf(score));
            r.addProperty("seconds", String.valueOf(seconds));
            r.addProperty("create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            robotResults.computeIfAbsent(uid, k -> new ArrayList<>()).add(r);
            return reply(0, "保存成功");
        }
        BattleSocket.Room room = socket.room(str(b, "room_no"));
        if (room == null) return reply(1, "房间号不存在");
        if (!room.started || !room.joined.contains(uid)) return reply(1, "未参加该房间的对战");
        socket.saveResult(room, uid, score, seconds);
        return reply(0, "保存成功");
    }

    // ---- helpers ----

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
