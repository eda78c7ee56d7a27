// Stand-in of the app's server for local runs and tests: card bags, sign-in, activities, courses and pay orders (orders stay unpaid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class BagHandlers {

    private final Store store;
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final AtomicInteger nextInvite = new AtomicInteger(1);
    /** uid → ids of the bag cards the user went through (saveMyCardPackageQuestion). */
    private final Map<String, Set<String>> bagCards = new HashMap<>();

    private BagHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        BagHandlers h = new BagHandlers(server.store());
        server.method("getCardPackageList", (b, f) -> h.bagList(b));
        server.method("getCardPackage", (b, f) -> h.bagDetails(b));
        server.method("getCardPackageCardsByCPId", (b, f) -> h.bagCardList(b));
        server.method("getCardPackageQuestionByCardId", (b, f) -> h.bagQuestions(b));
        server.method("saveMyCardPackageQuestion", (b, f) -> h.saveBagAnswers(b));
        server.method("getAlreadPackageCardsCount", (b, f) -> h.bagCardsCount(b));
        server.method("aliPreOrder", (b, f) -> h.preOrder(b, "ali"));
        server.method("wxPreOrder", (b, f) -> h.preOrder(b, "wx"));
        server.method("preOrder", (b, f) -> h.preOrder(b, ""));
        server.method("payOrder", (b, f) -> h.payOrder(b));
        server.method("getSign", (b, f) -> h.sign(b));
        server.method("saveMySign", (b, f) -> h.saveSign(b));
        server.method("getActivityListByExamId", (b, f) -> h.activities(b));
        server.method("getInviteId", (b, f) -> h.inviteId(b));
        server.method("saveInviteStatu", (b, f) -> h.inviteStatus(b));
    }

    // ---- card bags ----

    /** getCardPackageList {uid, exam_id} → list: the exam's bags as this user sees them. */
    private JsonObject bagList(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "请先登录");
        JsonArray list = new JsonArray();
        for (JsonObject bag : store.seed("bags", "exam_id", str(b, "exam_id"))) list.add(view(bag, uid));
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /** getCardPackage {uid, package_id} → cardPackage: one bag as this user sees it. */
    private JsonObject bagDetails(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "请先登录");
        JsonObject bag = bag(str(b, "package_id"));
        if (bag == null) return reply(1, "卡包不存在");
        JsonObject out = reply(0, "");
        out.add("cardPackage", view(bag, uid));
        return out;
    }

    /**
     * A bag for one user: showType "1" when the user has it (learn), "2" while its activity runs
     * (free through the activity page url), else "3" (buy when type is "2"); the card list is left out.
     */
    private JsonObject view(JsonObject bag, String uid) {
        JsonObject v = bag.deepCopy();
        v.remove("cards");
        boolean have = store.bags(uid).contains(str(bag, "id"));
        JsonObject activity = activity(str(bag, "activityId"));
        v.addProperty("haveCardPackage", have);
        v.addProperty("showType", have ? "1" : activity != null ? "2" : "3");
        v.addProperty("url", activity != null ? str(activity, "url") : "");
        return v;
    }

    /**
     * getCardPackageCardsByCPId {uid, package_id} → list: the bag's cards (seed cards named by id
     * or the bag's own), with questionNum and is_complete; only for a user who has the bag.
     */
    private JsonObject bagCardList(JsonObject b) {
        String uid = str(b, "uid");
        JsonObject bag = bag(str(b, "package_id"));
        if (bag == null) return reply(1, "卡包不存在");
        if (!store.bags(uid).contains(str(bag, "id"))) return reply(1, "请先获取该卡包");
        JsonArray list = new JsonArray();
        for (JsonElement e : bag.getAsJsonArray("cards")) {
            JsonObject card = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : seedCard(e.getAsString());
            if (card == null) continue;
            String id = str(card, "id");
            card.addProperty("questionNum", String.valueOf(store.seed("questions", "card_id", id).size()));
            card.addProperty("is_complete", bagCards(uid).contains(id) ? "1" : "0");
            list.add(card);
        }
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /** getCardPackageQuestionByCardId {card_id} → list: the card's questions. */
    private JsonObject bagQuestions(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject q : store.seed("questions", "card_id", str(b, "card_id"))) list.add(q);
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /**
     * saveMyCardPackageQuestion {uid, card_id, myList}: the card counts as gone through; each
     * answer is marked against the seed's right answer and kept.
     */
    private JsonObject saveBagAnswers(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        if (!str(b, "card_id").isEmpty()) bagCards(uid).add(str(b, "card_id"));
        JsonElement list = b.get("myList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                store.keepAnswer(uid, e.getAsJsonObject());
            }
        }
        return reply(0, "保存成功");
    }

    /** getAlreadPackageCardsCount {uid, package_id} → alreadyPackageCardsCount: the bag's cards gone through. */
    private JsonObject bagCardsCount(JsonObject b) {
        JsonObject bag = bag(str(b, "package_id"));
        if (bag == null) return reply(1, "卡包不存在");
        int n = 0;
        for (JsonElement e : bag.getAsJsonArray("cards")) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
            if (bagCards(str(b, "uid")).contains(id)) n++;
        }
        JsonObject out = reply(0, "");
        out.addProperty("alreadyPackageCardsCount", String.valueOf(n));
        return out;
    }

    // ---- pay orders: created unpaid, never paid here ----

    /**
     * aliPreOrder / wxPreOrder / preOrder {uid, package_id}: a new unpaid order of a bag for sale
     * that the user does not have; orderInfo is Alipay's order string or WeChat's pay parameters.
     */
    private JsonObject preOrder(JsonObject b, String way) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "请先登录");
        JsonObject bag = bag(str(b, "package_id"));
        if (bag == null) return reply(1, "卡包不存在");
        if (store.bags(uid).contains(str(bag, "id"))) return reply(1, "您已拥有该卡包");
        if (!"2".equals(str(bag, "type"))) return reply(1, "该卡包不可购买");
        Store.Order o = new Store.Order();
        o.id = String.format("T%08d", nextOrder.getAndIncrement());
        o.uid = uid;
        o.packageId = str(bag, "id");
        o.way = way;
        o.amount = str(bag, "amount");
        store.orders().put(o.id, o);
        JsonObject out = reply(0, "");
        out.addProperty("orderid", o.id);
        if ("ali".equals(way)) {
            out.addProperty("orderInfo", "app_id=2019000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + o.id + "&total_amount=" + o.amount + "&subject=" + str(bag, "title") + "&sign=stub");
        } else if ("wx".equals(way)) {
            JsonObject info = new JsonObject();
            info.addProperty("appid", "wx0000000000000000");
            info.addProperty("partnerid", "1900000000");
            info.addProperty("prepayid", "wx" + o.id);
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", o.id);
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", "stub");
            out.add("orderInfo", info);
        }
        return out;
    }

    /** payOrder {uid, package_id}: the user gets the bag only when one of the user's orders of it is paid. */
    private JsonObject payOrder(JsonObject b) {
        String uid = str(b, "uid");
        String bagId = str(b, "package_id");
        for (Store.Order o : store.orders().values()) {
            if (o.paid && o.uid.equals(uid) && o.packageId.equals(bagId)) {
                store.bags(uid).add(bagId);
                return reply(0, "购买成功");
            }
        }
        return reply(1, "订单未支付");
    }

    // ---- sign-in ----

    /**
     * getSign {uid, exam_id} → userSign: signs (days in a row up to today), studyDays (days
     * signed), total ("mastered/all" cards of the exam, "0/0" for an exam without cards), toDayRead (cards mastered
     * today), rank (share of the exam's other users with fewer mastered cards), mySignFlag
     * (not signed today), signFlag (the exam runs a sign-in activity).
     */
    private JsonObject sign(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "请先登录");
        String exam = str(b, "exam_id");
        Set<String> examCards = examCards(exam);
        int done = store.mastered(u.uid, examCards);
        int others = 0, beaten = 0;
        for (Store.User o : store.users().values()) {
            if (o == u || !exam.equals(o.subject)) continue;
            others++;
            if (store.mastered(o.uid, examCards) < done) beaten++;
        }
        Set<String> days = store.signDays(u.uid);
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) day = day.minusDays(1);
        int row = 0;
        for (; days.contains(day.toString()); day = day.minusDays(1)) row++;
        boolean signActivity = false;
        for (JsonObject a : store.seed("activities", "exam_id", exam)) signActivity |= a.has("sign") && a.get("sign").getAsBoolean();
        JsonObject m = new JsonObject();
        m.addProperty("uname", u.name.isEmpty() ? u.nick : u.name);
        m.addProperty("uphone", u.phone);
        m.addProperty("head_path", u.head);
        m.addProperty("url", "");
        m.addProperty("signs", String.valueOf(row));
        m.addProperty("studyDays", String.valueOf(days.size()));
        m.addProperty("total", done + "/" + examCards.size());
        m.addProperty("toDayRead", String.valueOf(store.masteredToday(u.uid, examCards)));
        m.addProperty("rank", others == 0 ? "1" : String.format(Locale.ROOT, "%.2f", beaten / (double) others));
        m.addProperty("signFlag", signActivity);
        m.addProperty("mySignFlag", !store.signDays(u.uid).contains(LocalDate.now().toString()));
        JsonObject out = reply(0, "");
        out.add("userSign", m);
        return out;
    }

    /** saveMySign {uid}: today's sign-in; a second one the same day is refused. */
    private JsonObject saveSign(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "请先登录");
        if (!store.signDays(uid).add(LocalDate.now().toString())) return reply(1, "今天已经打过卡了");
        return reply(0, "打卡成功");
    }

    // ---- activities ----

    /** getActivityListByExamId {exam_id} → list: the exam's activities. */
    private JsonObject activities(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.seed("activities", "exam_id", str(b, "exam_id"))) list.add(a);
        JsonObject out = reply(0, "");
        out.add("list", list);
        return out;
    }

    /** getInviteId {uid, exam_id, activity_id} → inviteId: the user's invite id in an activity of the exam (kept). */
    private JsonObject inviteId(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "请先登录");
        JsonObject a = activity(str(b, "activity_id"));
        if (a == null || !str(a, "exam_id").equals(str(b, "exam_id"))) return reply(1, "活动不存在");
        String id = store.invites().computeIfAbsent(uid + "/" + str(a, "id"), k -> "I" + nextInvite.getAndIncrement());
        JsonObject out = reply(0, "");
        out.addProperty("inviteId", id);
        return out;
    }

    /** saveInviteStatu {uid, exam_id, uphone}: keeps the user's invite status for the exam; the phone must be the user's. */
    private JsonObject inviteStatus(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "请先登录");
        if (!u.phone.equals(str(b, "uphone"))) return reply(1, "用户信息不符");
        store.invites().put(u.uid + "/" + str(b, "exam_id"), u.phone);
        return reply(0, "");
    }

    // ---- seed look-ups ----

    private JsonObject bag(String id) {
        List<JsonObject> l = store.seed("bags", "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject activity(String id) {
        if (id.isEmpty()) return null;
        List<JsonObject> l = store.seed("activities", "id", id);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject seedCard(String id) {
        List<JsonObject> l = store.seed("cards", "id", id);
        return l.isEmpty() ? null : l.get(0).deepCopy();
    }

    private Set<String> bagCards(String uid) {
        return bagCards.computeIfAbsent(uid, k -> new HashSet<>());
    }

    /** Ids of the cards of an exam (grade): books → modules → units → cards. */
    private Set<String> examCards(String exam) {
        Set<String> out = new HashSet<>();
        for (JsonObject book : store.seed("books", "exam_id", exam))
            for (JsonObject module : store.seed("modules", "subject_id", str(book, "subject_id")))
                for (JsonObject unit : store.seed("units", "module_id", str(module, "module_id")))
                    for (JsonObject card : store.seed("cards", "unit_id", str(unit, "unit_id"))) out.add(str(card, "id"));
        return out;
    }
}
