// Stand-in of the app's server for local runs and tests: the Q\&A community (issues, pictures, comments, thumbs-up, favourites).
// The issues and the favourites live in Store (issues(), favorites(uid)) for the Mine tab's favourite list;
// the comments and who liked them live here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

final class IssueHandlers {

    private final Store store;
    /** Every answer, oldest first: id, ask_id, uid, uname, uphone, uimage, content, create_date, total. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** comment id → the users who liked it. */
    private final Map<String, Set<String>> thumbs = new HashMap<>();
    private int nextId = 1;

    private IssueHandlers(Store store) {
        this.store = store;
        JsonObject data = store.data();
        if (data.has("issues")) for (JsonElement e : data.getAsJsonArray("issues")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            withQuestion(o, str(o, "question_id"));
            store.issues().add(o);
            nextId = Math.max(nextId, Integer.parseInt(str(o, "id")) + 1);
        }
        if (data.has("comments")) for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            comments.add(o);
            nextId = Math.max(nextId, Integer.parseInt(str(o, "id")) + 1);
        }
        for (JsonObject o : store.issues()) {
            int n = 0;
            for (JsonObject c : comments) if (str(c, "ask_id").equals(str(o, "id"))) n++;
            o.addProperty("commTotalNum", String.valueOf(n));
        }
    }

    static void addTo(StubServer server) {
        IssueHandlers h = new IssueHandlers(server.store());
        server.method("getAsk", (b, f) -> h.issues(b));
        server.method("addFavorite", (b, f) -> h.favorite(b));
        server.method("getComment", (b, f) -> h.comments(b));
        server.method("saveComment", (b, f) -> h.saveComment(b));
        server.method("saveThumbs", (b, f) -> h.thumbs(b));
        server.method("delAsk", (b, f) -> h.delete(b));
        server.method("getQuestionByQuestionId", (b, f) -> h.question(b));
        server.upload("issue", h::ask);
    }

    /**
     * getAsk {uid ("" = the whole community), pageNo, pageSize, content (keyword), exam_id} → list
     * (newest first; isColl for the uid given) and nextPage (-1 on the last page).
     */
    JsonObject issues(JsonObject b) {
        String uid = str(b, "uid"), keyword = str(b, "content").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.issues()) {
            if (!str(o, "exam_id").equals(str(b, "exam_id"))) continue;
            if (!uid.isEmpty() && !uid.equals(str(o, "uid"))) continue;
            if (!keyword.isEmpty() && !(str(o, "description").contains(keyword) || str(o, "content").contains(keyword))) continue;
            found.add(0, o);
        }
        int page = Math.max(0, parse(str(b, "pageNo"), 0)), size = Math.max(1, parse(str(b, "pageSize"), 10));
        JsonArray list = new JsonArray();
        for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
            JsonObject o = found.get(i).deepCopy();
            o.addProperty("isColl", !uid.isEmpty() && store.favorites(uid).contains(str(o, "id")));
            list.add(o);
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        out.addProperty("nextPage", (page + 1) * size < found.size() ? page + 1 : -1);
        return out;
    }

    /** upload type=issue {uid, desc, content, date, askType, exam_id, question_id} + up to 3 pictures. */
    JsonObject ask(JsonObject b, List<StubServer.FilePart> files) {
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (str(b, "desc").trim().isEmpty()) return reply(1, "请输入问题说明");
        if (str(b, "exam_id").isEmpty()) return reply(1, "请先选择科目");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("uid", u.uid);
        o.addProperty("uname", u.name);
        o.addProperty("uphone", u.phone);
        o.addProperty("uimage", u.head);
        o.addProperty("description", str(b, "desc"));
        o.addProperty("content", str(b, "content"));
        o.addProperty("create_date", now());
        o.addProperty("exam_id", str(b, "exam_id"));
        o.addProperty("type", str(b, "askType"));
        withQuestion(o, str(b, "question_id"));
        for (int i = 0; i < 3; i++) {
            o.addProperty("pic_path_" + (i + 1), i < files.size()
                    ? store.saveFile("issue", u.uid, files.get(i).fileName, files.get(i).bytes) : "");
        }
        o.addProperty("favTotalNum", "0");
        o.addProperty("commTotalNum", "0");
        store.issues().add(o);
        return reply(0, "提问成功");
    }

    /** addFavorite {ask_id, status "1" collect / "-1" uncollect, uid} */
    JsonObject favorite(JsonObject b) {
        JsonObject issue = issue(str(b, "ask_id"));
        if (issue == null) return reply(1, "问题不存在");
        String uid = str(b, "uid");
        if (store.user(uid) == null) return reply(1, "用户不存在");
        Set<String> favs = store.favorites(uid);
        if ("1".equals(str(b, "status"))) {
            if (!favs.add(str(issue, "id"))) return reply(1, "已经收藏过了");
        } else if (!favs.remove(str(issue, "id"))) {
            return reply(1, "还没有收藏");
        }
        issue.addProperty("favTotalNum", String.valueOf(parse(str(issue, "favTotalNum"), 0) + ("1".equals(str(b, "status")) ? 1 : -1)));
        return reply(0, "1".equals(str(b, "status")) ? "收藏成功" : "已取消收藏");
    }

    /** getComment {ask_id} → list: its answers, oldest first, with their thumbs-up count (no uid is sent, so isZan is false). */
    JsonObject comments(JsonObject b) {
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) {
            if (!str(c, "ask_id").equals(str(b, "ask_id"))) continue;
            JsonObject o = c.deepCopy();
            o.remove("uid");
            o.addProperty("total", String.valueOf(likers(str(c, "id")).size() + parse(str(c, "total"), 0)));
            o.addProperty("isZan", false);
            list.add(o);
        }
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    /** saveComment {uid, content, ask_id} */
    JsonObject saveComment(JsonObject b) {
        JsonObject issue = issue(str(b, "ask_id"));
        if (issue == null) return reply(1, "问题不存在");
        Store.User u = store.user(str(b, "uid"));
        if (u == null) return reply(1, "用户不存在");
        if (str(b, "content").trim().isEmpty()) return reply(1, "请输入评论内容。");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("ask_id", str(issue, "id"));
        c.addProperty("uid", u.uid);
        c.addProperty("uname", u.name);
        c.addProperty("uphone", u.phone);
        c.addProperty("uimage", u.head);
        c.addProperty("content", str(b, "content"));
        c.addProperty("create_date", now());
        comments.add(c);
        issue.addProperty("commTotalNum", String.valueOf(parse(str(issue, "commTotalNum"), 0) + 1));
        return reply(0, "回答成功");
    }

    /** saveThumbs {comment_id, status "1" like / "-1" unlike, uid}: one like per user. */
    JsonObject thumbs(JsonObject b) {
        JsonObject comment = null;
        for (JsonObject c : comments) if (str(c, "id").equals(str(b, "comment_id"))) comment = c;
        if (comment == null) return reply(1, "回答不存在");
        if (store.user(str(b, "uid")) == null) return reply(1, "用户不存在");
        Set<String> likers = likers(str(comment, "id"));
        if ("1".equals(str(b, "status"))) {
            if (!likers.add(str(b, "uid"))) return reply(1, "已经赞过了");
        } else if (!likers.remove(str(b, "uid"))) {
            return reply(1, "还没有点赞");
        }
        return reply(0, "操作成功");
    }

    /** delAsk {ask_id}: the issue, its answers and every user's favourite of it. */
    JsonObject delete(JsonObject b) {
        JsonObject issue = issue(str(b, "ask_id"));
        if (issue == null) return reply(1, "问题不存在");
        String id = str(issue, "id");
        store.issues().remove(issue);
        comments.removeIf(c -> str(c, "ask_id").equals(id));
        for (String uid : store.users().keySet()) store.favorites(uid).remove(id);
        return reply(0, "删除成功");
    }

    /**
     * getQuestionByQuestionId {question_id, type} → list: the question an issue was asked about. Unit
     * ("1") and card-bag ("2") questions are the seed's questions; a question asked from an exam
     * analysis (type "") may also be one of the papers' questions.
     */
    JsonObject question(JsonObject b) {
        JsonArray list = new JsonArray();
        JsonObject q = store.question(str(b, "question_id"));
        if (q != null) list.add(q);
        JsonObject out = reply(0, "获取成功");
        out.add("list", list);
        return out;
    }

    private JsonObject issue(String id) {
        for (JsonObject o : store.issues()) if (str(o, "id").equals(id)) return o;
        return null;
    }

    private Set<String> likers(String commentId) {
        return thumbs.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
    }

    /** Copies the linked question's text and year. */
    private void withQuestion(JsonObject o, String questionId) {
        JsonObject q = store.question(questionId);
        o.addProperty("question_id", q == null ? "" : questionId);
        o.addProperty("question_name", q == null ? "" : str(q, "question_name"));
        o.addProperty("yearQuestion", q == null ? "" : str(q, "yearQuestion"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
