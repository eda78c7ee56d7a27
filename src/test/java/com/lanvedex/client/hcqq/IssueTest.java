/*
 * Tests the Q&A community tab against the stub server: listing, search and paging of all and of
 * one's own questions, asking with text and photos, asking from an exercise's wrong-answer
 * analysis, the issue detail with its answers, thumbs-up and favourites, the exam question behind
 * an issue, and deleting one's own questions. The helpers find the tab's child fragments, lay out
 * their RecyclerViews at a fixed size so rows have view holders, read row texts and stored issues,
 * and parcel result intents the way Android delivers them. Each test signs in as its own user, and
 * counts are read before a change so earlier tests' changes do not matter.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.FavoriteActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.issue.view.activity.IssueAnalysisActivity;
import com.lanvedex.client.hcqq.issue.view.activity.IssueCommentActivity;
import com.lanvedex.client.hcqq.issue.view.activity.IssueCommentPrimaryActivity;
import com.lanvedex.client.hcqq.issue.view.activity.IssueCreateActivity;
import com.lanvedex.client.hcqq.issue.view.activity.IssueDetailActivity;
import com.lanvedex.client.hcqq.issue.view.activity.IssueResultActivity;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueAllFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueCreateFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueMineFragment;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseAnalysisActivity;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import stubserver.StubServer;

/** The Q&A community tab, asking, the issue detail, answers and the question behind an issue. */
public class IssueTest extends AppTestBase {

    // ---- helpers ----

    private static <T extends Fragment> T page(HostPrimaryActivity host, Class<T> cls) {
        // The pages are child fragments of the Q&A tab, matched by exact class, so a subclass
        // would not match.
        for (Fragment f : qaTab(host).getChildFragmentManager().getFragments()) {
            if (f.getClass() == cls) return cls.cast(f);
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static PullToRefreshBase<?> listOf(Fragment page) {
        // The list view is a pull-to-refresh wrapper; callers either pull it or take its inner
        // RecyclerView.
        return (PullToRefreshBase<?>) page.getView().findViewById(R.id.recycler);
    }

    private static RecyclerView rowsOf(Fragment page) {
        return laidOut((RecyclerView) listOf(page).getRefreshableView());
    }

    /** The list laid out tall enough to hold every row. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Measured and laid out at 1080 by 4000 pixels so every row gets a view holder;
        // findViewHolderForAdapterPosition returns null for rows that were not laid out, and the
        // text readers would then fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The texts of view 'id' in the rows, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are read through their view holders in adapter order, so the list is expected
            // to be laid out first.
            out.add(text(list.findViewHolderForAdapterPosition(i).itemView, id));
        }
        return out;
    }

    /** The question texts the list shows, top to bottom. */
    private static List<String> questions(Fragment page) {
        return texts(rowsOf(page), R.id.tv_question);
    }

    /**
     * Matches the first row whose question text equals the given text exactly, and throws if none
     * does.
     */
    private static View row(Fragment page, String question) {
        RecyclerView list = rowsOf(page);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (question.equals(text(row, R.id.tv_question))) return row;
        }
        throw new AssertionError("no row " + question);
    }

    private static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling after the click lets the work it posted run before the caller checks the outcome.
        idle();
    }

    /** The stored issues whose description is this text. */
    private static List<JsonObject> stored(String description) {
        List<JsonObject> out = new ArrayList<>();
        // Holds the store's monitor while iterating, so changes made under the same lock cannot
        // interleave with the scan.
        synchronized (server.store()) {
            for (JsonObject o : server.store().issues()) {
                if (description.equals(StubServer.str(o, "description"))) out.add(o);
            }
        }
        return out;
    }

    /**
     * Returns null when no issue has the id, which the delete test uses to confirm removal.
     */
    private static JsonObject storedIssue(String id) {
        for (JsonObject o : server.store().issues()) if (id.equals(StubServer.str(o, "id"))) return o;
        return null;
    }

    private static HostPrimaryActivity qaHost() {
        HostPrimaryActivity host = host(1);
        IssueAllFragment all = page(host, IssueAllFragment.class);
        // Returns only once the all-questions page has rows, so callers can search them at once.
        waitFor(() -> rowsOf(all).getAdapter().getItemCount() > 0);
        return host;
    }

    /** Opens the detail of a listed question as a tap on its row does (request code 13). */
    private static IssueDetailActivity openDetail(HostPrimaryActivity host, String question) {
        // The row tap starts the detail for a result; the test takes that intent and starts the
        // screen itself.
        row(page(host, IssueAllFragment.class), question).performClick();
        idle();
        return start(IssueDetailActivity.class, nextForResult(host, IssueDetailActivity.class).intent);
    }

    private static RecyclerView commentsOf(IssueDetailActivity detail) {
        return laidOut((RecyclerView) detail.findViewById(R.id.recycler));
    }

    private static List<String> comments(IssueDetailActivity detail) {
        return texts(commentsOf(detail), R.id.tv_content);
    }

    /** Whether the collect action of a row or screen shows the collected icon. */
    private static boolean collectedIcon(View parent) {
        // The left compound drawable (index 0) is the icon, and its resource id tells collected
        // from not collected.
        Drawable icon = ((TextView) parent.findViewById(R.id.tv_collect)).getCompoundDrawables()[0];
        return shadowOf(icon).getCreatedFromResId() == R.mipmap.issue_collection_sel;
    }

    /** A question of this user, stored as asking it does. */
    private static void storeQuestion(UserBean user, String id, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("uid", user.getUserId());
        o.addProperty("uphone", user.getPhone());
        o.addProperty("exam_id", "11");
        o.addProperty("description", description);
        o.addProperty("create_date", "2019-04-02 09:00:00");
        // The counters are kept as strings, which count parses back with Integer.parseInt.
        o.addProperty("favTotalNum", "0");
        o.addProperty("commTotalNum", "0");
        server.store().issues().add(o);
    }

    /** The intent as another screen receives it: Android parcels it, so its beans arrive as copies. */
    private static Intent parceled(Intent intent) {
        // Writing the intent into a Parcel and reading it back yields new bean objects, so the
        // receiver cannot share objects with the sender; the parcel is recycled even if reading
        // fails.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static int count(String issueId, String field) {
        // A counter stored as "3" gives 3.
        return Integer.parseInt(StubServer.str(storedIssue(issueId), field));
    }

    // ---- jobs ----

    /** The community and my questions, search, pull down to reload and pull up for more. */
    @Test
    public void qaTabListsSearchesAndPages() {
        UserBean me = signInWithSubject("13950000101");
        HostPrimaryActivity host = qaHost();
        IssueAllFragment all = page(host, IssueAllFragment.class);
        List<String> shown = questions(all);
        assertTrue(shown.contains("初级会计考试一般在几月份？"));
        // The exam-month question is listed above the accruals question.
        assertTrue(shown.indexOf("初级会计考试一般在几月份？") < shown.indexOf("权责发生制和收付实现制怎么区分？"));
        // A question of another grade is filtered out of this user's list.
        assertFalse("another grade's question", shown.contains("中级会计实务和初级的差别大吗？"));
        View seed = row(all, "这道题的图里哪一项列错了？");
        assertEquals("小林", text(seed, R.id.tv_name));
        assertEquals("回答2", text(seed, R.id.tv_comment));
        // Delete is hidden on a row of someone else's question.
        assertEquals(View.GONE, seed.findViewById(R.id.tv_del).getVisibility());

        EditText search = (EditText) all.getView().findViewById(R.id.input_edittext);
        // Typing a keyword narrows the list to its one match; the cancel button restores the full
        // list.
        type(search, "权责");
        waitFor(() -> questions(all).size() == 1);
        assertEquals("权责发生制和收付实现制怎么区分？", questions(all).get(0));
        tap(all.getView(), R.id.tv_canel);
        waitFor(() -> questions(all).size() > 1);

        // My questions: twelve of mine, ten a page (removed again so other tests see the seed on page 0).
        try {
            pageMine(host, me);
        } finally {
            // Every question this test added has an id starting with t101-.
            server.store().issues().removeIf(o -> StubServer.str(o, "id").startsWith("t101-"));
        }
    }

    private void pageMine(HostPrimaryActivity host, UserBean me) {
        // Twelve numbered questions; the list shows number 12 first and number 1 last.
        for (int i = 1; i <= 12; i++) storeQuestion(me, "t101-" + i, "我的问题" + i);
        ((ViewPager) qaTab(host).getView().findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        IssueMineFragment mine = page(host, IssueMineFragment.class);
        // Ten a page: twelve questions give a first page of ten and a second of two.
        waitFor(() -> questions(mine).size() == 10);
        assertEquals("我的问题12", questions(mine).get(0));
        // Delete is shown on a row of one's own question.
        assertEquals(View.VISIBLE, row(mine, "我的问题12").findViewById(R.id.tv_del).getVisibility());
        pull(listOf(mine), false);
        waitFor(() -> questions(mine).size() == 12);
        assertEquals("我的问题1", questions(mine).get(11));
        pull(listOf(mine), false);
        assertEquals("已经是最后一页。", lastToast());
        assertEquals(12, questions(mine).size());
        // Pulling down reloads from the first page, back to ten rows.
        pull(listOf(mine), true);
        waitFor(() -> questions(mine).size() == 10);
    }

    /** Ask from the Q&A tab with text and two photos; the draft survives leaving the screen. */
    @Test
    public void askWithPhotosOpensResultAndReloadsTheList() throws Exception {
        signInWithSubject("13950000201");
        HostPrimaryActivity host = qaHost();
        shadowOf(host).clickMenuItem(R.id.action_issue_create);
        idle();
        // The ask menu item starts IssueCreateActivity for a result; its intent is reused to
        // reopen the screen.
        ShadowActivity.IntentForResult ask = nextForResult(host, IssueCreateActivity.class);

        IssueCreateActivity create = start(IssueCreateActivity.class, ask.intent);
        EditText text = (EditText) create.findViewById(R.id.et_question);
        // Empty text is refused with a prompt toast.
        type(text, "");
        click(create, R.id.btn_submit);
        assertEquals("请输入问题说明", lastToast());

        type(text, "长期待摊费用属于哪类资产？");
        // Finishing and restarting the screen with the same intent keeps the typed draft.
        create.finish();
        create = start(IssueCreateActivity.class, ask.intent);
        text = (EditText) create.findViewById(R.id.et_question);
        assertEquals("长期待摊费用属于哪类资产？", text.getText().toString());

        // "+" asks for the storage permission first; once granted the picker opens by itself.
        GridView photos = (GridView) create.findViewById(R.id.activity_discover_invest_publish_nine_photo);
        // Position 0 of the photo grid is the add cell.
        photos.performItemClick(null, 0, 0);
        Intent request = shadowOf(create).getNextStartedActivityForResult().intent;
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] perms = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, perms[0]);
        // No callback follows by itself, so the test grants the permission and calls the
        // fragment's onRequestPermissionsResult with the fragment's own request code.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(perms);
        create.getFragmentManager().findFragmentByTag("issue").onRequestPermissionsResult(
                IssueCreateFragment.REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = nextForResult(create, BGAPhotoPickerActivity.class);
        // At most three photos may be chosen.
        assertEquals(3, pick.intent.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        ArrayList<String> picked = new ArrayList<>();
        // Two small files are written to the cache directory and returned as the picker's
        // selection.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("photo " + name).getBytes("UTF-8"));
            }
            picked.add(f.getPath());
        }
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        // The grid then counts three items for the two photos.
        assertEquals(3, photos.getAdapter().getCount());

        click(create, R.id.btn_submit);
        // Gives the upload time to begin before the store is polled.
        idleFor(200);
        waitFor(() -> !stored("长期待摊费用属于哪类资产？").isEmpty());
        JsonObject issue = stored("长期待摊费用属于哪类资产？").get(0);
        assertEquals("11", StubServer.str(issue, "exam_id"));
        assertEquals(server.store().userByPhone("13950000201").uid, StubServer.str(issue, "uid"));
        // The two photos fill pic_path_1 and pic_path_2; the third slot is stored empty, and each
        // filled path names a non-empty file the server kept.
        assertEquals("", StubServer.str(issue, "pic_path_3"));
        assertTrue(server.store().files().get(StubServer.str(issue, "pic_path_1")).length > 0);
        assertTrue(server.store().files().get(StubServer.str(issue, "pic_path_2")).length > 0);
        waitFor(() -> "提问成功".equals(lastToast()));
        // The success toast is followed by the result screen, and the asking screen finishes with
        // RESULT_OK.
        nextIntent(create, IssueResultActivity.class);

        // Back on the tab the list reloads with the new question on top.
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // Feeding that result to the host reloads its list with the new question on top.
        shadowOf(host).receiveResult(ask.intent, Activity.RESULT_OK, null);
        IssueAllFragment all = page(host, IssueAllFragment.class);
        waitFor(() -> questions(all).get(0).equals("长期待摊费用属于哪类资产？"));
        // Reopened after a successful ask, the draft is empty.
        create = start(IssueCreateActivity.class, ask.intent);
        assertEquals("", ((EditText) create.findViewById(R.id.et_question)).getText().toString());
    }

    /** From a question page: the ask dialog of the exercise's wrong-answer analysis links the question shown. */
    @Test
    public void askFromQuestionPageLinksTheQuestion() {
        signInWithSubject("13950000202");
        Gson gson = new Gson();
        ArrayList<QuestionBean> list = new ArrayList<>();
        // Card 101's seeded questions become QuestionBeans through Gson.
        for (JsonObject q : server.store().seed("questions", "card_id", "101")) list.add(gson.fromJson(q, QuestionBean.class));
        Bundle extras = new Bundle();
        extras.putSerializable("list", list);
        // 5001 was answered right, so the wrong-answer analysis opens on 5002
        PaperBean paper = new PaperBean();
        // A right reply for 5001 (status 1) leaves 5002 as the only wrong question.
        ReplyBean right = new ReplyBean("5001", "1");
        right.setStatus("1");
        paper.add(right);
        extras.putSerializable("paper", paper);
        extras.putSerializable("model", new LearnModel(new UnitBean(), null));
        // isall false selects wrong-only mode.
        extras.putBoolean("isall", false);
        ExerciseAnalysisActivity analysis = start(ExerciseAnalysisActivity.class, new Intent().putExtras(extras));

        // The ask menu item opens a dialog whose form fragment is tagged "issue".
        shadowOf(analysis).clickMenuItem(R.id.action_issue_create);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View form = analysis.getFragmentManager().findFragmentByTag("issue").getView();
        tap(form, R.id.btn_submit);
        assertEquals("请输入问题说明", lastToast());
        type((EditText) form.findViewById(R.id.et_question), "为什么不是预测和决策？");
        tap(form, R.id.btn_submit);
        waitFor(() -> !stored("为什么不是预测和决策？").isEmpty());
        JsonObject issue = stored("为什么不是预测和决策？").get(0);
        // The stored issue links the question shown: its id, type 1 and its text.
        assertEquals("5002", StubServer.str(issue, "question_id"));
        assertEquals("1", StubServer.str(issue, "type"));
        assertEquals("下列属于会计拓展职能的有哪些？", StubServer.str(issue, "question_name"));
        // The form clears itself after a successful ask.
        waitFor(() -> ((EditText) form.findViewById(R.id.et_question)).getText().length() == 0);
        assertEquals("提问成功", lastToast());
    }

    /** The detail shows the question and the answers; thumbs-up and favourite are stored. */
    @Test
    public void detailShowsQuestionAnswersThumbsAndFavourite() {
        UserBean me = signInWithSubject("13950000301");
        HostPrimaryActivity host = qaHost();
        // The favourite count is read first so the test holds whatever other tests left.
        int favs = count("801", "favTotalNum");
        IssueDetailActivity detail = openDetail(host, "这道题的图里哪一项列错了？");
        waitFor(() -> comments(detail).size() == 2);
        assertEquals("预收账款是负债，不该列在资产一方。", comments(detail).get(0));
        assertEquals("小林", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("根据图示的资产负债表，下列哪一项列示有误？", ((TextView) detail.findViewById(R.id.tv_question)).getText().toString());
        // The year is shown in parentheses.
        assertEquals("(2019)", ((TextView) detail.findViewById(R.id.tv_year)).getText().toString());
        // The photo URL joins the stub server's host and the stored picture path.
        assertEquals(server.host() + "/pic/issue/9001_801.jpg",
                ((GridView) detail.findViewById(R.id.activity_discover_invest_publish_nine_photo)).getAdapter().getItem(0));
        assertEquals("回答2", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
        // Delete is hidden since the issue is someone else's.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_del).getVisibility());

        click(detail, R.id.tv_collect);
        // The collect label joins its word and the new count.
        waitFor(() -> ("收藏" + (favs + 1)).equals(((TextView) detail.findViewById(R.id.tv_collect)).getText().toString()));
        assertTrue(server.store().favorites(me.getUserId()).contains("801"));
        assertEquals(favs + 1, count("801", "favTotalNum"));

        View first = commentsOf(detail).findViewHolderForAdapterPosition(0).itemView;
        tap(first, R.id.tv_thumbs);
        // The first answer's thumbs-up count reads 2 after the tap and still after a pull-down
        // reload.
        waitFor(() -> "赞2".equals(text(commentsOf(detail).findViewHolderForAdapterPosition(0).itemView, R.id.tv_thumbs)));
        pull((PullToRefreshBase<?>) detail.findViewById(R.id.sv_body), true);
        assertEquals("赞2", text(commentsOf(detail).findViewHolderForAdapterPosition(0).itemView, R.id.tv_thumbs));

        // The favourite is listed under the Mine tab's favourites (its grid's second entry).
        HostPrimaryActivity mineTab = host(3);
        for (Fragment f : mineTab.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineMainFragment) clickItem((RecyclerView) f.getView().findViewById(R.id.recycler), 1);
        }
        FavoriteActivity favorites = next(mineTab, FavoriteActivity.class);
        waitFor(() -> ((RecyclerView) favorites.findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        assertEquals("这道题的图里哪一项列错了？", texts(laidOut((RecyclerView) favorites.findViewById(R.id.recycler)), R.id.tv_desc).get(0));
    }

    /** Answers from the list (IssueCommentActivity) and from the detail (IssueCommentPrimaryActivity). */
    @Test
    public void answersAreRefusedWhenEmptyStoredAndListed() {
        signInWithSubject("13950000401");
        HostPrimaryActivity host = qaHost();
        IssueAllFragment all = page(host, IssueAllFragment.class);
        // The answer count is read first to compare against.
        int answers = count("802", "commTotalNum");
        tap(row(all, "权责发生制和收付实现制怎么区分？"), R.id.tv_comment);
        ShadowActivity.IntentForResult answer = nextForResult(host, IssueCommentActivity.class);
        IssueCommentActivity comment = start(IssueCommentActivity.class, answer.intent);
        shadowOf(comment).clickMenuItem(R.id.action_comment);
        idle();
        // Empty content is refused with a prompt toast and the screen stays open.
        assertEquals("请输入评论内容。", lastToast());
        assertFalse(comment.isFinishing());
        type((EditText) comment.findViewById(R.id.et_content), "看确认收入的时点。");
        shadowOf(comment).clickMenuItem(R.id.action_comment);
        idle();
        assertTrue(comment.isFinishing());
        // The result intent is parceled before delivery so the host gets copies of its beans.
        shadowOf(host).receiveResult(answer.intent, shadowOf(comment).getResultCode(), parceled(shadowOf(comment).getResultIntent()));
        waitFor(() -> count("802", "commTotalNum") == answers + 1);
        // The row's answer label follows the stored count.
        waitFor(() -> ("回答" + (answers + 1)).equals(text(row(all, "权责发生制和收付实现制怎么区分？"), R.id.tv_comment)));

        IssueDetailActivity detail = openDetail(host, "权责发生制和收付实现制怎么区分？");
        waitFor(() -> comments(detail).contains("看确认收入的时点。"));
        // Two answers through the detail's own answer screen, each with an empty attempt first.
        for (String text : new String[]{"收付实现制看钱。", "权责发生制看义务。"}) {
            click(detail, R.id.tv_comment_content);
            ShadowActivity.IntentForResult next = nextForResult(detail, IssueCommentPrimaryActivity.class);
            IssueCommentPrimaryActivity primary = start(IssueCommentPrimaryActivity.class, next.intent);
            click(primary, R.id.tv_submit);
            assertEquals("请输入评论内容。", lastToast());
            type((EditText) primary.findViewById(R.id.et_content), text);
            click(primary, R.id.tv_submit);
            shadowOf(detail).receiveResult(next.intent, shadowOf(primary).getResultCode(), parceled(shadowOf(primary).getResultIntent()));
            waitFor(() -> comments(detail).contains(text));
        }
        // One answer from the list and two from the detail raise the count by three.
        assertEquals(answers + 3, count("802", "commTotalNum"));
        assertEquals("回答" + (answers + 3), ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
    }

    /** The exam question behind an issue, with its answer and analysis. */
    @Test
    public void questionBehindIssueShowsWithAnalysis() {
        signInWithSubject("13950000501");
        HostPrimaryActivity host = qaHost();
        IssueDetailActivity detail = openDetail(host, "会计的基本职能为什么是核算和监督？");
        click(detail, R.id.tv_topic);
        // The topic button passes 5001 as the questionid extra.
        Intent topic = nextIntent(detail, IssueAnalysisActivity.class);
        assertEquals("5001", topic.getStringExtra("questionid"));
        IssueAnalysisActivity analysis = start(IssueAnalysisActivity.class, topic);
        // The screen's question view is awaited before it is read.
        waitFor(() -> analysis.findViewById(R.id.tv_analysis) != null);
        assertEquals("会计的基本职能是核算和监督。", ((TextView) analysis.findViewById(R.id.tv_analysis)).getText().toString());
        assertEquals("会计的基本职能是什么？", ((TextView) analysis.findViewById(R.id.tv_question)).getText().toString());
        // The empty view stays hidden when the question is found.
        assertEquals(View.GONE, analysis.findViewById(R.id.tv_empty).getVisibility());
    }

    /** The author deletes a question from the list at once, and from the detail after confirming. */
    @Test
    public void ownQuestionIsDeletedFromListAndDetail() {
        UserBean me = signInWithSubject("13950000601");
        storeQuestion(me, "t601-1", "第一个要删的问题");
        storeQuestion(me, "t601-2", "第二个要删的问题");
        HostPrimaryActivity host = qaHost();
        IssueAllFragment all = page(host, IssueAllFragment.class);
        // From the list the delete acts without confirming.
        tap(row(all, "第一个要删的问题"), R.id.tv_del);
        waitFor(() -> !questions(all).contains("第一个要删的问题"));
        assertNull(storedIssue("t601-1"));

        IssueDetailActivity detail = openDetail(host, "第二个要删的问题");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_del).getVisibility());
        click(detail, R.id.tv_del);
        // Cancel keeps the issue.
        clickDialog("取消");
        assertNotNull(storedIssue("t601-2"));
        click(detail, R.id.tv_del);
        clickDialog("确定");
        // After confirming, the detail finishes with RESULT_OK.
        waitFor(detail::isFinishing);
        assertNull(storedIssue("t601-2"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** A favourite stays the user's own through a reload and is taken back; a second thumbs-up is refused. */
    @Test
    public void favouriteAndThumbsUpCountOncePerUser() {
        UserBean me = signInWithSubject("13950000701");
        HostPrimaryActivity host = qaHost();
        IssueAllFragment all = page(host, IssueAllFragment.class);
        int favs = count("804", "favTotalNum");
        tap(row(all, "初级会计考试一般在几月份？"), R.id.tv_collect);
        // The icon switches to collected once the server accepts.
        waitFor(() -> collectedIcon(row(all, "初级会计考试一般在几月份？")));
        assertEquals("收藏" + (favs + 1), text(row(all, "初级会计考试一般在几月份？"), R.id.tv_collect));
        // A pull-down reload keeps both the count and the icon, so the favourite is tied to this
        // user.
        pull(listOf(all), true);
        assertEquals("收藏" + (favs + 1), text(row(all, "初级会计考试一般在几月份？"), R.id.tv_collect));
        assertTrue(collectedIcon(row(all, "初级会计考试一般在几月份？")));
        // A second tap takes the favourite back and restores the count.
        tap(row(all, "初级会计考试一般在几月份？"), R.id.tv_collect);
        waitFor(() -> !collectedIcon(row(all, "初级会计考试一般在几月份？")));
        assertFalse(server.store().favorites(me.getUserId()).contains("804"));
        assertEquals(favs, count("804", "favTotalNum"));

        IssueDetailActivity detail = openDetail(host, "这道题的图里哪一项列错了？");
        waitFor(() -> comments(detail).size() == 2);
        // The second answer's thumbs-up count goes to 1.
        tap(commentsOf(detail).findViewHolderForAdapterPosition(1).itemView, R.id.tv_thumbs);
        waitFor(() -> "赞1".equals(text(commentsOf(detail).findViewHolderForAdapterPosition(1).itemView, R.id.tv_thumbs)));
        // After a reload the same thumbs-up is tried again.
        pull((PullToRefreshBase<?>) detail.findViewById(R.id.sv_body), true);
        tap(commentsOf(detail).findViewHolderForAdapterPosition(1).itemView, R.id.tv_thumbs);
        // The repeat is refused with a toast, and the count stays 1.
        waitFor(() -> "已经赞过了".equals(lastToast()));
        assertEquals("赞1", text(commentsOf(detail).findViewHolderForAdapterPosition(1).itemView, R.id.tv_thumbs));
    }
}
