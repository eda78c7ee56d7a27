// Stand-in of the app's server for local runs and tests: the Mine tab and the account pages (profile, password, versions, feedback, messages, favourites, wrong questions).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class MineHandlers {

    private final Store store;

    private MineHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        MineHandlers h = new MineHandlers(server.store());
        server.method("getPersonalInformation", (b, f) -> h.information(b));
        server.method("editEmail", (b, f) -> h.editEmail(b));
        server.method("editPhone", (b, f) -> h.editPhone(b));
        server.method("editPassword", (b, f) -> h.editPassword(b));
        server.method("register", (b, f) -> h.register(b));
        server.method("resetPassword", (b, f) -> h.resetPassword(b));
        server.method("getVersionUpdateList", (b, f) -> h.versions(b));
        server.method("getVersion", (b, f) -> h.version(b));
        server.method("getMessageList", (b, f) -> h.messages(b));
        server.method("getUnreadMessage", (b, f) -> h.unread(b));
        server.method("getFavoriteList", (b, f) -> h.favorites(b));
        server.method("getErrorQuestions", (b, f) -> h.wrongQuestions(b));
        server.method("delErrorQuestion", (b, f) -> h.delWrongQuestion(b));
        server.upload("feedback", h::feedback);
    }

    // getPersonalInformation {uid} → userinfo
    JsonObject information(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        return AccountHandlers.withUser(reply(0, "获取成功"), u);
    }

    // editEmail {uid, email}
    JsonObject editEmail(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        String email = str(b, "email").trim();
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return reply(1, "邮箱格式不正确");
        u.email = email;
        return reply(0, "修改成功");
    }

    // editPhone {uid, uphone (the new phone), code (sent to the new phone)}
    JsonObject editPhone(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        String phone = str(b, "uphone");
        if (!phone.matches("1\\d{10}")) return reply(1, "请输入正确的电话号码");
        Store.User other = store.userByPhone(phone);
        if (other != null && other != u) return reply(1, "该手机号已被其他账号绑定");
        if (!str(b, "code").equals(store.codes().get(phone))) return reply(AccountHandlers.WRONG_CODE, "验证码错误");
        store.codes().remove(phone);
        u.phone = phone;
        return reply(0, "修改成功");
    }

    // editPassword {uid, oldPass, newPass}
    JsonObject editPassword(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (!u.password.equals(str(b, "oldPass"))) return reply(1, "当前密码错误");
        if (str(b, "newPass").isEmpty()) return reply(1, "请输入新密码");
        u.password = str(b, "newPass");
        return reply(0, "密码修改成功");
    }

    // register {uphone, password}: the older two-step sign-up; the phone's code was issued and checked
    // (checkCode) in the step before, and is used up here.
    JsonObject register(JsonObject b) {
        String phone = str(b, "uphone");
        if (!phone.matches("1\\d{10}")) return reply(1, "请输入正确的电话号码");
        if (store.userByPhone(phone) != null) return reply(1, "该手机号已注册");
        if (store.codes().remove(phone) == null) return reply(1, "请先验证手机号");
        if (str(b, "password").isEmpty()) return reply(1, "请输入密码");
        store.addUser(phone, str(b, "password"));
        return reply(0, "注册成功");
    }

    // resetPassword {uphone, password}: the older reset, after checkCode as for register.
    JsonObject resetPassword(JsonObject b) {
        String phone = str(b, "uphone");
        Store.User u = store.userByPhone(phone);
        if (u == null) return reply(1, "该手机号未注册");
        if (store.codes().remove(phone) == null) return reply(1, "请先验证手机号");
        if (str(b, "password").isEmpty()) return reply(1, "请输入密码");
        u.password = str(b, "password");
        return reply(0, "密码设置成功");
    }

    // getVersionUpdateList {type (client: "2" Android), pageNo, pageSize} → list, newest first.
    JsonObject versions(JsonObject b) {
        List<JsonObject> all = versionsOf(str(b, "type"));
        int size = Math.max(1, parseInt(str(b, "pageSize"), 10));
        int from = Math.max(0, parseInt(str(b, "pageNo"), 0)) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) list.add(all.get(i));
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    // getVersion {version (the installed version code)} → is_version_new (1 when a newer Android
    // build exists), version_url, version_no.
    JsonObject version(JsonObject b) {
        List<JsonObject> all = versionsOf("2");
        JsonObject out = reply(0, "获取成功");
        boolean newer = !all.isEmpty() && parseInt(str(all.get(0), "version_code"), 0) > parseInt(str(b, "version"), 0);
        out.addProperty("is_version_new", newer ? 1 : 0);
        out.addProperty("version_url", newer ? str(all.get(0), "version_url") : "");
        out.addProperty("version_no", newer ? str(all.get(0), "version_no") : "");
        return out;
    }

    // upload type=feedback {uid, content} + pictures: kept with the stored pictures' paths.
    JsonObject feedback(JsonObject b, List<StubServer.FilePart> files) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (str(b, "content").trim().isEmpty()) return reply(1, "请输入反馈内容");
        JsonObject kept = new JsonObject();
        kept.addProperty("uid", u.uid);
        kept.addProperty("content", str(b, "content"));
        JsonArray pics = new JsonArray();
        for (StubServer.FilePart f : files) pics.add(store.saveFile("feedback", u.uid, f.fileName, f.bytes));
        kept.add("pics", pics);
        store.feedbacks().add(kept);
        return reply(0, "感谢您的反馈");
    }

    // getMessageList {type, uid} → list [{id, head, create_date, content, pic_path}], newest first:
    // the messages of the client type sent to everyone (uid "") or to this user.
    JsonObject messages(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        JsonArray list = new JsonArray();
        for (JsonObject m : messagesOf(str(b, "type"), str(b, "uid"))) list.add(m);
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    // getUnreadMessage {readDate ("yyyy-MM-dd HH:mm:ss", when the list was last opened), type, uid}
    // → unreadMessage: whether a message came after readDate.
    JsonObject unread(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        int count = 0;
        for (JsonObject m : messagesOf(str(b, "type"), str(b, "uid"))) {
            if (str(m, "create_date").compareTo(str(b, "readDate")) > 0) count++;
        }
        JsonObject out = reply(0, "获取成功");
        out.addProperty("unreadMessage", count > 0);
        out.addProperty("count", count);
        return out;
    }

    // getFavoriteList {uid, exam_id} → list: the issues of that exam the user collected (addFavorite).
    JsonObject favorites(JsonObject b) {
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        JsonArray list = new JsonArray();
        for (String id : store.favorites(str(b, "uid"))) {
            for (JsonObject issue : store.issues()) {
                if (id.equals(str(issue, "id")) && str(b, "exam_id").equals(str(issue, "exam_id"))) list.add(issue);
            }
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    // getErrorQuestions {uid, exam_id} → list: the questions of that exam in the user's wrong-question
    // book (filled by saveMyExeQuestion from earlier answers).
    JsonObject wrongQuestions(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        JsonArray list = new JsonArray();
        for (String id : store.wrongQuestions(uid)) {
            JsonObject q = store.question(id);
            if (q == null) continue;
            String exam = examOf(q);
            if (exam.isEmpty() || exam.equals(str(b, "exam_id"))) list.add(q);
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    // delErrorQuestion {uid, myquestion_id (the question's id)}: takes it out of the user's book.
    JsonObject delWrongQuestion(JsonObject b) {
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        if (!store.wrongQuestions(uid).remove(str(b, "myquestion_id"))) return reply(1, "错题不存在");
        return reply(0, "删除成功");
    }

    private List<JsonObject> versionsOf(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.data().getAsJsonArray("versions")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingInt((JsonObject v) -> parseInt(str(v, "version_code"), 0)).reversed());
        return out;
    }

    private List<JsonObject> messagesOf(String type, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (type.equals(str(m, "type")) && (str(m, "uid").isEmpty() || str(m, "uid").equals(uid))) out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> str(m, "create_date")).reversed());
        return out;
    }

    /** The grade (exam_id) a question belongs to: its own exam_id, else through card → unit → module → book; "" if unknown. */
    private String examOf(JsonObject q) {
        if (!str(q, "exam_id").isEmpty()) return str(q, "exam_id");
        for (JsonObject card : store.seed("cards", "id", str(q, "card_id")))
            for (JsonObject unit : store.seed("units", "unit_id", str(card, "unit_id")))
                for (JsonObject module : store.seed("modules", "module_id", str(unit, "module_id")))
                    for (JsonObject book : store.seed("books", "subject_id", str(module, "subject_id")))
                        return str(book, "exam_id");
        return "";
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
