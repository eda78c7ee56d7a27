/*
 * Drives the exercise flow end to end against the stub server: a user signs in, walks from the
 * Learn tab through a book, chapter and unit to card 101, answers its two questions, and the tests
 * then check what the result, analysis, note and My notes screens show and what the server's store
 * keeps. exerciseOfCard101 and answer are the shared path most tests begin with. page finds a
 * question's view by its text, and saved, notesOf and backgroundOf read back stored answers,
 * nested note lists and drawable resources. lastHost is static state that exerciseOfCard101 sets
 * and the first test reads again to return to the host screen. Each test signs in with a different
 * phone number, and the store readers filter by that user's uid.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.PullToRefreshEmptyRecyclerView;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseActivity;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseAnalysisActivity;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseResultActivity;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseResultPrimaryActivity;
import com.lanvedex.client.hcqq.exercise.view.activity.NoteAddActivity;
import com.lanvedex.client.hcqq.exercise.view.widget.TextTimer;
import com.lanvedex.client.hcqq.note.view.activity.NoteDetailActivity;
import com.lanvedex.client.hcqq.note.view.activity.NoteMineActivity;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.UnitActivity;
import com.lanvedex.client.hcqq.learn.view.activity.UnitPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.fragment.CardFragment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Exercises on a card's questions, their result and analysis, and notes. */
public class ExerciseTest extends AppTestBase {

    // ---- the way in: Learn tab → book → chapter 1 → unit 1 → card 101 → 去练习 ----

    static HostPrimaryActivity lastHost;

    /** The exercise of card 101 (one single and one multiple choice), as a card's 去练习 opens it. */
    static ExerciseActivity exerciseOfCard101(String phone) {
        // Every path starts signed in with a chosen subject; host(0) is the first tab of the main
        // screen, whose book button leads to the subject list.
        signInWithSubject(phone);
        // lastHost keeps this host so a test can go back to the book list after the exercise has
        // finished; every call overwrites it.
        HostPrimaryActivity host = lastHost = host(0);
        click(host, R.id.tv_book);
        SubjectPrimaryActivity books = next(host, SubjectPrimaryActivity.class);
        RecyclerView modules = (RecyclerView) books.findViewById(R.id.recycler);
        // The module list is filled from the server, so the test waits for rows before it clicks
        // the first chapter.
        waitFor(() -> modules.getAdapter().getItemCount() > 0);
        clickItem(modules, 0);
        UnitPrimaryActivity units = next(books, UnitPrimaryActivity.class);
        RecyclerView unitList = (RecyclerView) units.findViewById(R.id.recycler);
        // The unit list loads the same way and is awaited before its first unit is opened.
        waitFor(() -> unitList.getAdapter().getItemCount() > 0);
        clickItem(unitList, 0);
        LearnActivity learn = next(units, LearnActivity.class);
        ViewPager cards = (ViewPager) learn.findViewById(R.id.viewpager);
        // Unit 1 is expected to hold three cards; once the pager reports three, its card fragments
        // can be searched.
        waitFor(() -> cards.getAdapter().getCount() == 3);
        View card = null;
        // Card 101 is picked by the id of the CardBean in each CardFragment's arguments rather
        // than by pager position, so the choice does not depend on the order in which the fragment
        // manager lists the fragments.
        for (Fragment f : learn.getFragmentManager().getFragments()) {
            if (f instanceof CardFragment && "101".equals(((CardBean) f.getArguments().getSerializable("card")).getId())) card = f.getView();
        }
        // Fails here if no fragment carries card 101 or its view has not been created.
        assertNotNull(card);
        // The card's positive side is tapped first and only then its button, which opens the
        // exercise; idle after each click lets the work the click posted run before the next step.
        card.findViewById(R.id.lyt_positive).performClick();
        idle();
        card.findViewById(R.id.tv_btn).performClick();
        idle();
        ExerciseActivity exercise = next(learn, ExerciseActivity.class);
        ViewPager pager = (ViewPager) exercise.findViewById(R.id.viewpager);
        // Two pages, one per question of card 101 (single choice Q1 and multiple choice Q2), show
        // that the exercise has loaded.
        waitFor(() -> pager.getAdapter().getCount() == 2);
        return exercise;
    }

    /** The page (a question fragment's view) of the screen that shows this question. */
    static View page(Activity activity, String question) {
        // Searches every fragment of the activity's framework fragment manager for a view whose
        // tv_question text equals the question exactly; fragments without a view, or whose view
        // has no tv_question, are skipped, and the AssertionError names the missing question.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            View v = f.getView();
            TextView q = v == null ? null : (TextView) v.findViewById(R.id.tv_question);
            if (q != null && question.equals(q.getText().toString())) return v;
        }
        throw new AssertionError("no page for " + question);
    }

    static String title(Activity activity) {
        // The toolbar title is read from the window's decor view, so it is found wherever the
        // activity's layout puts the toolbar.
        return text(activity.getWindow().getDecorView(), R.id.toolbar_title);
    }

    /**
     * Question texts as the stub server seeds them: Q1 and Q2 are card 101's questions 5001 and
     * 5002, and Q8 is question 5008.
     */
    static final String Q1 = "会计的基本职能是什么？", Q2 = "下列属于会计拓展职能的有哪些？", Q8 = "库存现金清查应采用什么方法？";

    /** Answers Q1 with A (right) and Q2 with A and C (wrong); gives the result screen the exercise opened. */
    static Intent answer(ExerciseActivity exercise) {
        ViewPager pager = (ViewPager) exercise.findViewById(R.id.viewpager);
        // Tapping option A of Q1 answers it at once, and the pager moves on by itself to the
        // second page, which the next line checks; a single choice needs no submit.
        clickItem((RecyclerView) page(exercise, Q1).findViewById(R.id.recycler), 0);
        assertEquals(1, pager.getCurrentItem());
        View second = page(exercise, Q2);
        RecyclerView options = (RecyclerView) second.findViewById(R.id.recycler);
        // Options 0 and 2 are A and C, a wrong answer since the right one is A and B, and the
        // multiple choice is only sent by the submit button.
        clickItem(options, 0);
        clickItem(options, 2);
        second.findViewById(R.id.btn_submit).performClick();
        idle();
        // Submitting the last question starts the result screen; its intent is returned without
        // being started, so callers can start it themselves or reuse its extras for another
        // screen.
        return nextIntent(exercise, ExerciseResultPrimaryActivity.class);
    }

    /** The user's saved answers: question id → status/error answer. */
    static Map<String, String> saved(String uid) {
        // Maps each of this user's stored answers from question id to status, a slash and the
        // error answer; a right answer reads "1/" and Q2 answered A and C reads "0/A、C". A later
        // answer for the same question id replaces an earlier one in the map.
        Map<String, String> out = new HashMap<>();
        for (JsonObject a : server.store().answers()) {
            if (uid.equals(StubServer.str(a, "uid"))) out.put(StubServer.str(a, "question_id"), StubServer.str(a, "status") + "/" + StubServer.str(a, "error_answer"));
        }
        return out;
    }

    /** The texts of the notes a row's nested list shows. */
    static List<String> notesOf(View row) {
        // Each row carries its own nested RecyclerView; its tv_desc texts are collected in adapter
        // order, one entry per note.
        RecyclerView sub = (RecyclerView) row.findViewById(R.id.recycler);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < sub.getAdapter().getItemCount(); i++) out.add(text(row(sub, i), R.id.tv_desc));
        return out;
    }

    static int backgroundOf(View view) {
        // The resource id Robolectric recorded when the view's background drawable was created,
        // which tells the right and wrong markers of the answer sheet apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void exerciseOnCardSingleAndMultipleChoiceAnswersAreMarkedAndKept() {
        ExerciseActivity exercise = exerciseOfCard101("13930000001");
        String uid = server.store().userByPhone("13930000001").uid;
        // The title counts pages: page 1 of 2 before any answer.
        assertEquals("练习（1/2）", title(exercise));
        Intent result = answer(exercise);
        // The exercise finishes itself as it opens the result screen.
        assertTrue(exercise.isFinishing());
        // The stored answers are awaited only after the result screen has started, and the test
        // expects them to reach the store from there.
        start(ExerciseResultPrimaryActivity.class, result);
        waitFor(() -> saved(uid).size() == 2);
        // A right answer keeps status 1 and an empty error answer; the wrong one keeps status 0
        // and the options the user chose.
        assertEquals("1/", saved(uid).get("5001"));
        assertEquals("0/A、C", saved(uid).get("5002"));
        // Only the wrongly answered question lands in the user's wrong-question list.
        assertTrue(server.store().wrongQuestions(uid).contains("5002"));
        assertFalse(server.store().wrongQuestions(uid).contains("5001"));
        assertTrue(server.store().completedCards(uid).contains("101"));
        // The chapter's ring (TextTimer) counts the card: 1 of its 5 cards.
        click(lastHost, R.id.tv_book);
        RecyclerView modules = (RecyclerView) next(lastHost, SubjectPrimaryActivity.class).findViewById(R.id.recycler);
        waitFor(() -> modules.getAdapter().getItemCount() > 0);
        TextTimer ring = (TextTimer) row(modules, 0).findViewById(R.id.tt_score);
        // One completed card of five is 1 / 5 × 100 = 20, which the ring's value holds as the text
        // "20".
        assertEquals("20", ring.getValue());
    }

    @Test
    public void resultShowsRightWrongPercentTheSheetAndSharesTheCard() {
        ExerciseActivity exercise = exerciseOfCard101("13930000002");
        String uid = server.store().userByPhone("13930000002").uid;
        // Card 104 is marked completed beforehand so the shared count differs from what this
        // exercise alone would give: with 101 added the server counts two.
        server.store().completedCards(uid).add("104");
        ExerciseResultPrimaryActivity result = start(ExerciseResultPrimaryActivity.class, answer(exercise));
        assertEquals("答对1题", text(result.getWindow().getDecorView(), R.id.tv_right));
        assertEquals("答错1题", text(result.getWindow().getDecorView(), R.id.tv_wrong));
        // One right of two answers gives 1 / 2 × 100 = 50 percent.
        assertEquals("正确率50%", text(result.getWindow().getDecorView(), R.id.tv_percent));
        // At a 50 percent score the top image is the normal variant.
        assertEquals(R.mipmap.exercise_result_normal, shadowOf(((ImageView) result.findViewById(R.id.iv_top)).getDrawable()).getCreatedFromResId());
        RecyclerView sheet = (RecyclerView) result.findViewById(R.id.recycler);
        assertEquals(2, sheet.getAdapter().getItemCount());
        // Sheet cells are numbered from 1; the first cell uses the app-coloured oval for its right
        // answer and the second the error oval for its wrong one.
        assertEquals("1", text(row(sheet, 0), R.id.tv_title));
        assertEquals(R.drawable.universal_shape_oval_app, backgroundOf(row(sheet, 0).findViewById(R.id.tv_title)));
        assertEquals(R.drawable.universal_shape_oval_error, backgroundOf(row(sheet, 1).findViewById(R.id.tv_title)));
        // After the answers are kept, the server's count of cards learned (104 and 101) is the one shared.
        waitFor(() -> "2".equals(SPUtil.getString("totalcard")));
        // The last share is cleared first so getLastShare returns the one this menu tap makes and
        // not one left by an earlier test.
        ShareAction.clearLastShare();
        shadowOf(result).clickMenuItem(R.id.action_share);
        idle();
        ShareFragment share = (ShareFragment) result.getSupportFragmentManager().findFragmentByTag("share");
        // Item 1 of the share sheet picks the platform asserted below.
        clickItem((RecyclerView) share.getView().findViewById(R.id.recycler), 1);
        ShareAction shared = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.getPlatform());
        // The shared link points at the stub server's card page for id 101, the card just
        // practised.
        assertEquals(server.host() + "/Quan/share/card_knowledge.html?id=101", shared.getUrl());
        assertEquals("我已学习了2张知识卡片，一起来学习吧", shared.getTitle());
    }

    @Test
    public void analysisShowsRightAnswerAnalysisAndOthersNotesOfEachQuestion() {
        ExerciseResultPrimaryActivity result = start(ExerciseResultPrimaryActivity.class, answer(exerciseOfCard101("13930000003")));
        // btn_all opens the analysis of every question, titled as all-analysis.
        click(result, R.id.btn_all);
        ExerciseAnalysisActivity analysis = next(result, ExerciseAnalysisActivity.class);
        assertEquals("全部解析", title(analysis));
        assertEquals(2, ((ViewPager) analysis.findViewById(R.id.viewpager)).getAdapter().getCount());
        View first = page(analysis, Q1);
        // On the analysis screen the analysis block is visible from the start, unlike on the
        // exercise screen where it is opened by hand.
        assertEquals(View.VISIBLE, first.findViewById(R.id.lyt_analysis).getVisibility());
        assertEquals("正确答案：A", text(first, R.id.tv_answer));
        assertEquals("会计的基本职能是核算和监督。", text(first, R.id.tv_analysis));
        RecyclerView notes = (RecyclerView) first.findViewById(R.id.recycler2);
        // Three rows are awaited: two other users' notes and a trailing add-note row.
        waitFor(() -> notes.getAdapter().getItemCount() == 3);
        assertEquals("小林", text(row(notes, 0), R.id.tv_name));
        // A user's notes are grouped in one row and listed in its nested list in this order.
        assertEquals(Arrays.asList("核算贯穿经济活动的全过程。", "基本职能只有两个：核算和监督。"), notesOf(row(notes, 0)));
        assertEquals("阿秋", text(row(notes, 1), R.id.tv_name));
        assertEquals("添加笔记", text(row(notes, 2), R.id.tv_more));

        // A cell of the answer sheet opens the analysis at its question: the wrong answer is shown.
        clickItem((RecyclerView) result.findViewById(R.id.recycler), 1);
        ExerciseAnalysisActivity second = next(result, ExerciseAnalysisActivity.class);
        assertEquals(1, ((ViewPager) second.findViewById(R.id.viewpager)).getCurrentItem());
        View wrong = page(second, Q2);
        assertEquals("正确答案：A、B", text(wrong, R.id.tv_answer));
        RecyclerView options = (RecyclerView) wrong.findViewById(R.id.recycler);
        // Option 2 (C) shows checked because the user chose it, and option 1 (B) unchecked though
        // it belongs to the right answer: the page shows the user's choice, while the key is given
        // as text.
        assertTrue(((Checkable) row(options, 2)).isChecked());
        assertFalse(((Checkable) row(options, 1)).isChecked());
    }

    /** A question written in HTML reaches its page's WebView whole, "#" of the style included. */
    @Test
    public void htmlQuestionReachesItsWebViewWhole() {
        signInWithSubject("13930000010");
        // A deep copy of seeded question 5001 is changed, so the stub server's seed stays as the
        // other tests expect it.
        JsonObject q = server.store().seed("questions", "id", "5001").get(0).deepCopy();
        q.addProperty("question_name", "<p>会计的<b>基本职能</b>是什么？</p>");
        // Gson turns the JSON into a QuestionBean, giving the one-element list the analysis screen
        // takes as its "list" extra.
        ArrayList<QuestionBean> list = new ArrayList<>(Arrays.asList(new Gson().fromJson(q, QuestionBean.class)));
        // Besides the list the screen is given an empty PaperBean, a LearnModel around an empty
        // UnitBean and isall set to true.
        Intent intent = new Intent().putExtra("list", list).putExtra("paper", new PaperBean())
                .putExtra("model", new LearnModel(new UnitBean(), null)).putExtra("isall", true);
        ExerciseAnalysisActivity analysis = start(ExerciseAnalysisActivity.class, intent);
        WebView web = null;
        // The last fragment with a view wins; with a single question the test expects one page
        // here, so web is that page's WebView.
        for (Fragment f : analysis.getFragmentManager().getFragments()) if (f.getView() != null) web = (WebView) f.getView().findViewById(R.id.web_view);
        // The expected text is built by the app's own StringUtils.makeStyle, so the check is that
        // the HTML arrives unchanged inside that styling, whatever the styling is.
        assertEquals(StringUtils.makeStyle("<p>会计的<b>基本职能</b>是什么？</p>"), shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noteAddedUnderAQuestionIsKeptAndShownThereAndInMyNotes() {
        ExerciseResultPrimaryActivity result = start(ExerciseResultPrimaryActivity.class, answer(exerciseOfCard101("13930000004")));
        String uid = server.store().userByPhone("13930000004").uid;
        // Cell 1 of the answer sheet is Q2, the question the note is added under.
        clickItem((RecyclerView) result.findViewById(R.id.recycler), 1);
        ExerciseAnalysisActivity analysis = next(result, ExerciseAnalysisActivity.class);
        View second = page(analysis, Q2);
        RecyclerView notes = (RecyclerView) second.findViewById(R.id.recycler2);
        // Before the note Q2 shows two rows; the first belongs to another user whose phone is
        // shown masked.
        waitFor(() -> notes.getAdapter().getItemCount() == 2);
        assertEquals("138****0002", text(row(notes, 0), R.id.tv_name));
        // The add button starts NoteAddActivity for a result; the request is taken from the shadow
        // so the test can start that screen itself and feed its result back later.
        second.findViewById(R.id.btn_note_add).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(analysis).getNextStartedActivityForResult();
        assertEquals(NoteAddActivity.class.getName(), request.intent.getComponent().getClassName());
        NoteAddActivity add = start(NoteAddActivity.class, request.intent);
        // Sending with no content shows a prompt toast and keeps the editor open.
        shadowOf(add).clickMenuItem(R.id.action_comment);
        idle();
        assertEquals("请输入笔记内容。", lastToast());
        assertFalse(add.isFinishing());
        type((EditText) add.findViewById(R.id.et_content), "先记核算再记监督");
        // The tip counts typed characters: the eight-character note gives 8.
        assertEquals("已输入8字", text(add.getWindow().getDecorView(), R.id.tv_tip));
        shadowOf(add).clickMenuItem(R.id.action_comment);
        assertTrue(add.isFinishing());
        // Robolectric does not return the result by itself; receiveResult hands the editor's
        // result code and intent to the analysis screen as onActivityResult.
        shadowOf(analysis).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The new note adds a row, placed above the earlier author's row.
        waitFor(() -> notes.getAdapter().getItemCount() == 3);
        assertEquals("139****0004", text(row(notes, 0), R.id.tv_name));
        assertEquals(Arrays.asList("先记核算再记监督"), notesOf(row(notes, 0)));
        assertEquals("138****0002", text(row(notes, 1), R.id.tv_name));
        // The newest stored note is the last in the store's list; it carries this user's uid and
        // question 5002.
        JsonObject kept = server.store().notes().get(server.store().notes().size() - 1);
        assertEquals(uid, StubServer.str(kept, "uid"));
        assertEquals("5002", StubServer.str(kept, "question_id"));

        // My notes, from the Mine tab.
        NoteMineActivity mine = myNotes().get();
        // The pull-to-refresh widget wraps the real RecyclerView, which getRefreshableView
        // returns.
        RecyclerView list = ((PullToRefreshEmptyRecyclerView) mine.findViewById(R.id.recycler)).getRefreshableView();
        // My notes group by question: one row for Q2 holding the new note.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Q2, text(row(list, 0), R.id.tv_question));
        assertEquals(Arrays.asList("先记核算再记监督"), notesOf(row(list, 0)));
    }

    /** My notes as the Mine tab's NOTE entry opens them. */
    static ActivityController<NoteMineActivity> myNotes() {
        // host(3) is the fourth tab, the Mine tab; item 3 of its grid is the notes entry.
        HostPrimaryActivity host = host(3);
        // The Mine tab is a support-library fragment, so the support fragment manager is searched
        // here, unlike the framework one the exercise screens use.
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineMainFragment) clickItem((RecyclerView) f.getView().findViewById(R.id.recycler), 3);
        }
        // Robolectric's setup drives the new activity to resumed; the controller is returned so
        // callers can pause and resume it later.
        return Robolectric.buildActivity(NoteMineActivity.class, nextIntent(host, NoteMineActivity.class)).setup();
    }

    /** A note of the user kept by the server, as saveStudyNotes keeps it. */
    static void note(String uid, String questionId, String content) {
        JsonObject n = new JsonObject();
        // stu_id is "t" plus 1000 plus the current note count, so each added note gets a new id
        // while the store only grows; with 3 notes stored the next id is t1003.
        n.addProperty("stu_id", "t" + (server.store().notes().size() + 1000));
        n.addProperty("uid", uid);
        n.addProperty("question_id", questionId);
        n.addProperty("type", "1");
        n.addProperty("exam_id", "11");
        n.addProperty("content", content);
        // The day of the month cycles through 1 to 9 with the note count (count % 9 + 1), so notes
        // added later carry later days until the ninth; with 0 notes stored the day is 1.
        n.addProperty("create_date", "2019-05-0" + (server.store().notes().size() % 9 + 1) + " 10:00:00");
        server.store().notes().add(n);
    }

    @Test
    public void myNotesByPageThenAQuestionsNotesAndDelete() {
        signInWithSubject("13930000005");
        String uid = server.store().userByPhone("13930000005").uid;
        // Seven notes over six questions; 5008 gets two, added last so they are the newest.
        note(uid, "5003", "空间范围");
        note(uid, "5004", "分期结算");
        note(uid, "5005", "权责");
        note(uid, "5006", "三个特征");
        note(uid, "5007", "现时义务");
        note(uid, "5008", "实地盘点");
        note(uid, "5008", "账实核对");
        ActivityController<NoteMineActivity> controller = myNotes();
        NoteMineActivity mine = controller.get();
        PullToRefreshEmptyRecyclerView refresh = (PullToRefreshEmptyRecyclerView) mine.findViewById(R.id.recycler);
        RecyclerView list = refresh.getRefreshableView();
        // The first page holds five questions, the most recently noted question (Q8) first, its
        // two notes newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(Q8, text(row(list, 0), R.id.tv_question));
        assertEquals(Arrays.asList("账实核对", "实地盘点"), notesOf(row(list, 0)));
        // Pulling up loads the next page, which brings the sixth and last question.
        pull(refresh, false);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("会计主体假设规定了会计核算的什么？", text(row(list, 5), R.id.tv_question));
        pull(refresh, false);
        // A further pull finds nothing more and only shows the last-page toast.
        assertEquals("已经是最后一页。", lastToast());

        // The question's notes: edit, tap one, delete it.
        row(list, 0).performClick();
        idle();
        // The detail is built with a controller so the test can recreate it later.
        ActivityController<NoteDetailActivity> detailRun = Robolectric.buildActivity(NoteDetailActivity.class, nextIntent(mine, NoteDetailActivity.class)).setup();
        NoteDetailActivity detail = detailRun.get();
        // The detail's page is a fragment in R.id.content and is awaited before its view is
        // searched.
        waitFor(() -> detail.getFragmentManager().findFragmentById(R.id.content) != null);
        View page = page(detail, Q8);
        assertEquals("正确答案：B", text(page, R.id.tv_answer));
        RecyclerView mineNotes = (RecyclerView) page.findViewById(R.id.recycler2);
        waitFor(() -> mineNotes.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("账实核对", "实地盘点"), notesOf(row(mineNotes, 0)));
        // Edit mode turns the button into the cancel label and makes a tap on a note open its
        // delete dialog.
        row(mineNotes, 0).findViewById(R.id.tv_edit).performClick();
        idle();
        assertEquals("取消", text(row(mineNotes, 0), R.id.tv_edit));
        row((RecyclerView) row(mineNotes, 0).findViewById(R.id.recycler), 0).performClick();
        idle();
        Dialog del = ShadowDialog.getLatestDialog();
        del.findViewById(R.id.tv_del).performClick();
        idle();
        // The remaining note is awaited, and no stored note keeps the deleted text.
        waitFor(() -> notesOf(row(mineNotes, 0)).equals(Arrays.asList("实地盘点")));
        for (JsonObject n : server.store().notes()) assertFalse("账实核对".equals(StubServer.str(n, "content")));
        // Rebuilt by the system (the screen turned), the page shows its question again.
        detailRun.recreate();
        // page searches the recreated activity, not the old one, so the question has to be shown
        // again after recreation.
        assertEquals("正确答案：B", text(page(detailRun.get(), Q8), R.id.tv_answer));
        // Back in My notes, the list is loaded again.
        controller.pause().resume();
        waitFor(() -> notesOf(row(list, 0)).equals(Arrays.asList("实地盘点")));
        assertEquals(Q8, text(row(list, 0), R.id.tv_question));
    }

    @Test
    public void olderResultScreenOpensWithTheExercisesExtrasAndShowsTheSameFigures() {
        ExerciseActivity exercise = exerciseOfCard101("13930000006");
        String uid = server.store().userByPhone("13930000006").uid;
        // The older ExerciseResultActivity receives the extras the exercise built for the primary
        // result screen, copied into an explicit intent for itself.
        Intent built = answer(exercise);
        ExerciseResultActivity result = start(ExerciseResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseResultActivity.class).putExtras(built.getExtras()));
        assertEquals("答对1题", text(result.getWindow().getDecorView(), R.id.tv_right));
        assertEquals("答错1题", text(result.getWindow().getDecorView(), R.id.tv_wrong));
        RecyclerView sheet = (RecyclerView) result.findViewById(R.id.recycler);
        assertEquals(2, sheet.getAdapter().getItemCount());
        assertEquals(R.drawable.universal_shape_oval_error, backgroundOf(row(sheet, 1).findViewById(R.id.tv_title)));
        // The older screen also gets both answers stored.
        waitFor(() -> saved(uid).size() == 2);
        // Wrong only: the one question answered wrongly.
        click(result, R.id.btn_wrong);
        ExerciseAnalysisActivity analysis = next(result, ExerciseAnalysisActivity.class);
        assertEquals("错题解析", title(analysis));
        // Wrong-only mode has one page, for Q2.
        assertEquals(1, ((ViewPager) analysis.findViewById(R.id.viewpager)).getAdapter().getCount());
        // page throws if Q2 is not among the pages, so this call is the check.
        page(analysis, Q2);
    }

    @Test
    public void answersSeenWithTheAnalysisAreNotCountedAndAllRightHasNoWrongList() {
        ExerciseActivity exercise = exerciseOfCard101("13930000007");
        String uid = server.store().userByPhone("13930000007").uid;
        // Opening the analysis before answering: a one-time tip, and the answer is not sent.
        View first = page(exercise, Q1);
        // The first tap on the analysis icon shows the analysis and a one-time tip dialog.
        first.findViewById(R.id.iv_analysis).performClick();
        idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.lyt_analysis).getVisibility());
        clickDialog("我知道了");
        // The second tap hides the analysis again, and no dialog comes back.
        first.findViewById(R.id.iv_analysis).performClick();
        idle();
        assertEquals(View.GONE, first.findViewById(R.id.lyt_analysis).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Q1 is answered now, but its analysis was seen first, so its answer is not sent: only Q2
        // ends up stored.
        clickItem((RecyclerView) first.findViewById(R.id.recycler), 0);
        View second = page(exercise, Q2);
        RecyclerView options = (RecyclerView) second.findViewById(R.id.recycler);
        // Submit stays disabled until an option is chosen.
        assertFalse(second.findViewById(R.id.btn_submit).isEnabled());
        // B then A: the right answer A and B, chosen in either order.
        clickItem(options, 1);
        clickItem(options, 0);
        second.findViewById(R.id.btn_submit).performClick();
        idle();
        Intent built = nextIntent(exercise, ExerciseResultPrimaryActivity.class);
        ExerciseResultPrimaryActivity result = start(ExerciseResultPrimaryActivity.class, built);
        // Only Q2 counts, and it is right, so 1 of 1 gives 100 percent.
        assertEquals("正确率100%", text(result.getWindow().getDecorView(), R.id.tv_percent));
        waitFor(() -> saved(uid).size() == 1);
        assertEquals("1/", saved(uid).get("5002"));

        // The older screen: with nothing wrong, 错题 explains it and opens all.
        ExerciseResultActivity older = start(ExerciseResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseResultActivity.class).putExtras(built.getExtras()));
        // With no wrong answer the older screen starts nothing at first; a dialog explains, and
        // its button opens the all-questions analysis.
        click(older, R.id.btn_wrong);
        assertNull(shadowOf(older).getNextStartedActivity());
        clickDialog("好的");
        ExerciseAnalysisActivity all = next(older, ExerciseAnalysisActivity.class);
        assertEquals("全部解析", title(all));
    }

    @Test
    public void noteOfSpacesPassesTheEditorButTheServerRefusesIt() {
        ExerciseResultPrimaryActivity result = start(ExerciseResultPrimaryActivity.class, answer(exerciseOfCard101("13930000009")));
        String uid = server.store().userByPhone("13930000009").uid;
        click(result, R.id.btn_all);
        ExerciseAnalysisActivity analysis = next(result, ExerciseAnalysisActivity.class);
        View first = page(analysis, Q1);
        RecyclerView notes = (RecyclerView) first.findViewById(R.id.recycler2);
        waitFor(() -> notes.getAdapter().getItemCount() > 0);
        // The row count before the note is kept so the test can show that none is added.
        int rows = notes.getAdapter().getItemCount();
        first.findViewById(R.id.btn_note_add).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(analysis).getNextStartedActivityForResult();
        NoteAddActivity add = start(NoteAddActivity.class, request.intent);
        // Three spaces are not empty to the editor, so it finishes with a result; the refusal
        // comes afterwards, as a toast.
        type((EditText) add.findViewById(R.id.et_content), "   ");
        shadowOf(add).clickMenuItem(R.id.action_comment);
        assertTrue(add.isFinishing());
        shadowOf(analysis).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> "请输入笔记内容。".equals(lastToast()));
        assertEquals(rows, notes.getAdapter().getItemCount());
        // No note of this user reaches the store.
        for (JsonObject n : server.store().notes()) assertFalse(uid.equals(StubServer.str(n, "uid")));
    }

    @Test
    public void exerciseStartedFromTheUnitListWithOnlyTheUnitCoversItsQuestions() {
        signInWithSubject("13930000008");
        String uid = server.store().userByPhone("13930000008").uid;
        // A ChapterBean for module 1002 is built from JSON, and type "2" opens its unit list
        // directly, without the learn path.
        ChapterBean chapter = new Gson().fromJson("{\"module_id\":\"1002\",\"module_name\":\"第二章 资产\"}", ChapterBean.class);
        UnitActivity units = start(UnitActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class)
                .putExtra("data", chapter).putExtra("type", "2"));
        RecyclerView list = (RecyclerView) units.findViewById(R.id.recycler);
        // That chapter has a single unit.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickItem(list, 0);
        // The unit row starts ExerciseActivity for a result, whose intent the test starts itself.
        ShadowActivity.IntentForResult request = shadowOf(units).getNextStartedActivityForResult();
        assertEquals(ExerciseActivity.class.getName(), request.intent.getComponent().getClassName());
        ExerciseActivity exercise = start(ExerciseActivity.class, request.intent);
        // The unit's exercise holds one question, Q8.
        waitFor(() -> ((ViewPager) exercise.findViewById(R.id.viewpager)).getAdapter().getCount() == 1);
        // Option 1 (B) is Q8's right answer, and a single choice on the last page leads straight
        // to the result screen.
        clickItem((RecyclerView) page(exercise, Q8).findViewById(R.id.recycler), 1);
        start(ExerciseResultPrimaryActivity.class, nextIntent(exercise, ExerciseResultPrimaryActivity.class));
        // The answer for 5008 is stored as right, with no error answer.
        waitFor(() -> "1/".equals(saved(uid).get("5008")));
    }

}
