// Stand-in of the app's server for local runs and tests: the in-memory store, seeded from
// /stubserver/data.json (made-up content). Tests read it through StubServer.store().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    public static final class Region {
        public String id, name, pinyin;
    }

    public static final class Grade {
        public String id, name;
    }

    public static final class Exam {
        public String id, name, exam_no;
        public List<Grade> grades = new ArrayList<>();
    }

    public static final class User {
        public String uid, phone, password, token = "", head = "", name = "", nick = "",
                uuid, subject = "", subjectName = "", grade = "", email = "", region = "",
                channel = "", client = "";
    }

    /** The whole seed file, for the areas that read their own keys (books, cards, questions...). */
    private final JsonObject data;
    /** Learning state shared by the areas: uid → cards the user mastered. */
    private final Map<String, Set<String>> completedCards = new ConcurrentHashMap<>();
    /** uid + "/" + card id → the day (yyyy-MM-dd) the user first mastered the card. */
    private final Map<String, String> masteredOn = new ConcurrentHashMap<>();
    /** uid → ids of the questions the user last answered wrongly (the wrong-question book). */
    private final Map<String, Set<String>> wrongQuestions = new ConcurrentHashMap<>();
    /** Every saved answer: uid, question_id, status ("1" right, "0" wrong), type, error_answer. */
    private final List<JsonObject> answers = new ArrayList<>();
    /** Study notes, oldest first: stu_id, uid, question_id, type, exam_id, content, create_date. */
    private final List<JsonObject> notes = new ArrayList<>();
    /** uid → page views the app reported (savePageView), summed. */
    private final Map<String, Integer> pageViews = new ConcurrentHashMap<>();
    /** uid/exam id → the exam paper scores the user saved (saveScore), oldest first. */
    private final Map<String, List<Integer>> examScores = new ConcurrentHashMap<>();
    /** The Q&A issues, oldest first, each as the app's IssueBean JSON plus exam_id (counts kept current). */
    private final List<JsonObject> issues = new ArrayList<>();
    /** uid → ids of the issues the user collected (favourites). */
    private final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    /** Feedback sent from the Mine tab: uid, content and the stored paths of its pictures ("pics"). */
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<Region> regions = new ArrayList<>();
    private final List<Exam> exams = new ArrayList<>();
    /** uid → user. */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** phone → the last verification code issued to it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** stored path (Windows style, as the app expects) → uploaded bytes. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger nextUid = new AtomicInteger(10001);
    private final AtomicInteger nextFile = new AtomicInteger(1);

    Store() {
        try (Reader in = new InputStreamReader(
                Store.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            data = gson.fromJson(in, JsonObject.class);
            for (Region r : gson.fromJson(data.get("regions"), Region[].class)) regions.add(r);
            for (Exam e : gson.fromJson(data.get("exams"), Exam[].class)) exams.add(e);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/data.json", e);
        }
    }

    public JsonObject data() { return data; }
    public List<JsonObject> answers() { return answers; }
    public List<JsonObject> notes() { return notes; }
    public Map<String, Integer> pageViews() { return pageViews; }

    public Set<String> completedCards(String uid) {
        return completedCards.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** The user masters the card; the day it was first mastered is kept. */
    public void master(String uid, String cardId) {
        if (completedCards(uid).add(cardId)) masteredOn.put(uid + "/" + cardId, LocalDate.now().toString());
    }

    /** How many of these cards the user mastered (the Learn tab's counts and the sign screen). */
    public int mastered(String uid, Collection<String> cards) {
        int n = 0;
        for (String id : completedCards(uid)) if (cards.contains(id)) n++;
        return n;
    }

    /** How many of these cards the user mastered today (the Learn tab's share and the sign screen). */
    public int masteredToday(String uid, Collection<String> cards) {
        int n = 0;
        for (String id : cards) if (LocalDate.now().toString().equals(masteredOn.get(uid + "/" + id))) n++;
        return n;
    }

    public List<Integer> examScores(String uid, String examId) {
        return examScores.computeIfAbsent(uid + "/" + examId, k -> new ArrayList<>());
    }

    public Set<String> wrongQuestions(String uid) {
        return wrongQuestions.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public List<JsonObject> issues() { return issues; }

    public Set<String> favorites(String uid) {
        return favorites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public List<JsonObject> feedbacks() { return feedbacks; }

    /** The seed entries of a key (e.g. "cards") whose field equals value. */
    public List<JsonObject> seed(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(StubServer.str(o, field))) out.add(o);
        }
        return out;
    }

    /** A question of the seed (cards, bags) or of an exam paper, by id; null when there is none. */
    public JsonObject question(String id) {
        if (id.isEmpty()) return null;
        for (JsonObject q : seed("questions", "id", id)) return q;
        if (!data.has("papers")) return null;
        for (JsonElement p : data.getAsJsonArray("papers")) {
            JsonElement cases = p.getAsJsonObject().get("cases");
            if (cases == null || !cases.isJsonArray()) continue;
            for (JsonElement c : cases.getAsJsonArray()) {
                JsonElement qs = c.getAsJsonObject().get("questions");
                if (qs == null || !qs.isJsonArray()) continue;
                for (JsonElement q : qs.getAsJsonArray()) if (id.equals(StubServer.str(q.getAsJsonObject(), "id"))) return q.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Marks one saved reply {question_id, status, type, error_answer} against the question's right
     * answer (a reply without a wrong answer counts as the app marked it), keeps it in answers()
     * and says whether it was right.
     */
    public boolean keepAnswer(String uid, JsonObject a) {
        String given = StubServer.str(a, "error_answer");
        JsonObject q = question(StubServer.str(a, "question_id"));
        boolean right = given.isEmpty() ? "1".equals(StubServer.str(a, "status"))
                : q != null && given.replace("、", "").equals(StubServer.str(q, "right_answer").replace("、", ""));
        JsonObject kept = new JsonObject();
        kept.addProperty("uid", uid);
        kept.addProperty("question_id", StubServer.str(a, "question_id"));
        kept.addProperty("status", right ? "1" : "0");
        kept.addProperty("type", StubServer.str(a, "type"));
        kept.addProperty("error_answer", given);
        answers.add(kept);
        return right;
    }

    public List<Region> regions() { return regions; }
    public List<Exam> exams() { return exams; }
    public Map<String, User> users() { return users; }
    public Map<String, String> codes() { return codes; }
    public Map<String, byte[]> files() { return files; }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.uid = String.valueOf(nextUid.getAndIncrement());
        u.phone = phone;
        u.password = password;
        u.uuid = UUID.randomUUID().toString();
        users.put(u.uid, u);
        return u;
    }

    /** The exam that holds the grade with this id, or null. */
    public Exam examOfGrade(String gradeId) {
        for (Exam e : exams) for (Grade g : e.grades) if (g.id.equals(gradeId)) return e;
        return null;
    }

    /** Keeps an upload and returns its path in the server's style, e.g. C:\pic\head\10001_1.jpg. */
    public String saveFile(String folder, String uid, String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : fileName.substring(dot);
        String path = "C:\\pic\\" + folder + "\\" + uid + "_" + nextFile.getAndIncrement() + ext;
        files.put(path, bytes);
        return path;
    }

    // ---- card bags, pay orders, sign-ins and activities (BagHandlers) ----

    /** A pay order of a card bag. */
    public static final class Order {
        public String id, uid, packageId, way, amount;
        /** The billing stand-in never pays an order: only a test may set this. */
        public boolean paid;
    }

    private final Map<String, Set<String>> bags = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> signDays = new ConcurrentHashMap<>();
    private final Map<String, String> invites = new ConcurrentHashMap<>();

    /** uid → ids of the card bags the user has. */
    public Set<String> bags(String uid) {
        return bags.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** order id → pay order. */
    public Map<String, Order> orders() { return orders; }

    /** uid → the days (yyyy-MM-dd) the user signed in. */
    public Set<String> signDays(String uid) {
        return signDays.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** uid/activity id → the user's invite id in that activity; uid/exam id → the phone whose invite status was saved. */
    public Map<String, String> invites() { return invites; }
}
