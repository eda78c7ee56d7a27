// Stand-in of the app's server for local runs and tests: the account endpoints (verification
// codes, sign-up, login, password reset, nickname, profile and head uploads, channel) and the
// region / exam choice that completes a sign-up.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

final class AccountHandlers {

    /** Wrong verification code: the screens show it under the code field. */
    static final int WRONG_CODE = 16;

    private final Store store;
    private final Random random = new Random();

    private AccountHandlers(Store store) {
        this.store = store;
    }

    static void addTo(StubServer server) {
        AccountHandlers h = new AccountHandlers(server.store());
        server.method("getMessageCode", (b, f) -> h.messageCode(b));
        server.method("checkCode", (b, f) -> h.checkCode(b));
        server.method("registerNew", (b, f) -> h.register(b));
        server.method("login", (b, f) -> h.login(b));
        server.method("resetPasswordNew", (b, f) -> h.resetPassword(b));
        server.method("editUserName", (b, f) -> h.editName(b));
        server.method("saveChannelSource", (b, f) -> h.saveChannel(b));
        server.method("getRegionCity", (b, f) -> h.regions());
        server.method("getAllExam", (b, f) -> h.exams());
        server.method("saveRegionExam", (b, f) -> h.saveRegionExam(b));
        server.upload("registerPic", h::registerPic);
        server.upload("head", h::head);
    }

    // getMessageCode {uphone}: a new 6-digit code for the phone, kept in the store ("sent").
    JsonObject messageCode(JsonObject b) {
        String phone = str(b, "uphone");
        if (!phone.matches("1\\d{10}")) return reply(1, "请输入正确的电话号码");
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes().put(phone, code);
        System.out.println("stub server: code for " + phone + " is " + code);
        return reply(0, "验证码已发送");
    }

    // checkCode {uphone, code}: the code stays valid for the step that follows.
    JsonObject checkCode(JsonObject b) {
        return codeOk(str(b, "uphone"), str(b, "code")) ? reply(0, "验证成功") : reply(WRONG_CODE, "验证码错误");
    }

    // registerNew {uphone, password, code} → top-level uid, head_path.
    JsonObject register(JsonObject b) {
        String phone = str(b, "uphone");
        if (!phone.matches("1\\d{10}")) return reply(1, "请输入正确的电话号码");
        if (store.userByPhone(phone) != null) return reply(1, "该手机号已注册");
        if (!codeOk(phone, str(b, "code"))) return reply(WRONG_CODE, "验证码错误");
        if (str(b, "password").isEmpty()) return reply(1, "请输入密码");
        store.codes().remove(phone);
        Store.User u = store.addUser(phone, str(b, "password"));
        u.token = newToken();
        JsonObject out = reply(0, "注册成功");
        out.addProperty("uid", u.uid);
        out.addProperty("head_path", u.head);
        return out;
    }

    // login {uphone, upwd, loginType}: "1" = upwd is an SMS code, "2" (or none) = password → userinfo.
    JsonObject login(JsonObject b) {
        String phone = str(b, "uphone");
        Store.User u = store.userByPhone(phone);
        if (u == null) return reply(1, "该手机号未注册");
        if ("1".equals(str(b, "loginType"))) {
            if (!codeOk(phone, str(b, "upwd"))) return reply(WRONG_CODE, "验证码错误");
            store.codes().remove(phone);
        } else if (!u.password.equals(str(b, "upwd"))) {
            return reply(1, "密码错误");
        }
        u.token = newToken();
        return withUser(reply(0, "登录成功"), u);
    }

    // resetPasswordNew {uphone, password, code}
    JsonObject resetPassword(JsonObject b) {
        String phone = str(b, "uphone");
        Store.User u = store.userByPhone(phone);
        if (u == null) return reply(1, "该手机号未注册");
        if (!codeOk(phone, str(b, "code"))) return reply(WRONG_CODE, "验证码错误");
        if (str(b, "password").isEmpty()) return reply(1, "请输入密码");
        store.codes().remove(phone);
        u.password = str(b, "password");
        return reply(0, "密码设置成功");
    }

    // editUserName {uid, uname}: the nickname, shown as name and kept as nick.
    JsonObject editName(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (str(b, "uname").trim().isEmpty()) return reply(1, "昵称不能为空");
        u.name = u.nick = str(b, "uname").trim();
        return reply(0, "修改成功");
    }

    // saveChannelSource {uid, channel_source, client}
    JsonObject saveChannel(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        u.channel = str(b, "channel_source");
        u.client = str(b, "client");
        return reply(0, "保存成功");
    }

    // getRegionCity {} → list [{id, name, pinyin}]
    JsonObject regions() {
        JsonArray list = new JsonArray();
        for (Store.Region r : store.regions()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("name", r.name);
            o.addProperty("pinyin", r.pinyin);
            list.add(o);
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    // getAllExam {} → list [{id, name, exam_no, grade: "gradeId:gradeName,..."}] (ExamBean.getGrades).
    JsonObject exams() {
        JsonArray list = new JsonArray();
        for (Store.Exam e : store.exams()) {
            StringBuilder grade = new StringBuilder();
            for (Store.Grade g : e.grades) grade.append(grade.length() > 0 ? "," : "").append(g.id).append(':').append(g.name);
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty("name", e.name);
            o.addProperty("exam_no", e.exam_no);
            o.addProperty("grade", grade.toString());
            list.add(o);
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    // saveRegionExam {uid, exam_id (the chosen grade's id), region_id}
    JsonObject saveRegionExam(JsonObject b) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        String gradeId = str(b, "exam_id");
        Store.Exam exam = store.examOfGrade(gradeId);
        if (exam == null) return reply(1, "考试不存在");
        for (Store.Grade g : exam.grades) if (g.id.equals(gradeId)) u.grade = g.name;
        u.subject = gradeId;
        u.subjectName = exam.name;
        u.region = str(b, "region_id");
        return reply(0, "保存成功");
    }

    // upload type=registerPic {uid, uname} + optional picture → userinfo.
    JsonObject registerPic(JsonObject b, List<StubServer.FilePart> files) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (str(b, "uname").trim().isEmpty()) return reply(1, "昵称不能为空");
        u.name = u.nick = str(b, "uname").trim();
        if (!files.isEmpty()) u.head = store.saveFile("head", u.uid, files.get(0).fileName, files.get(0).bytes);
        return withUser(reply(0, "保存成功"), u);
    }

    // upload type=head {uid} + picture
    JsonObject head(JsonObject b, List<StubServer.FilePart> files) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (files.isEmpty()) return reply(1, "请选择图片");
        u.head = store.saveFile("head", u.uid, files.get(0).fileName, files.get(0).bytes);
        return reply(0, "上传成功");
    }

    private boolean codeOk(String phone, String code) {
        return code.equals(store.codes().get(phone));
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The profile under "userinfo", as the app's UserResult reads it. */
    static JsonObject withUser(JsonObject out, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("token", u.token);
        o.addProperty("phone", u.phone);
        o.addProperty("head", u.head);
        o.addProperty("name", u.name);
        o.addProperty("nick", u.nick);
        o.addProperty("uuid", u.uuid);
        o.addProperty("subject", u.subject);
        o.addProperty("subjectName", u.subjectName);
        o.addProperty("grade", u.grade);
        o.addProperty("email", u.email);
        out.add("userinfo", o);
        return out;
    }
}
