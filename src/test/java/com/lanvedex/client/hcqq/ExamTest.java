/*
 * Drives the app's exam and challenge screens under Robolectric against a local stub server,
 * signing in, tapping through real views and then checking both what the screens show and what the
 * server's store recorded. Each test starts its screens with the base class's start, next and
 * nextIntent helpers and waits on asynchronous loads with waitFor before reading any adapter or
 * text. Earlier exam takes are seeded by posting straight to the same endpoint the app uses, and
 * challenge progress is read back the same way through level. Tests that swap a server method or
 * remove a user make that change right before the step that should see it. CountDownUtil is driven
 * directly through setProgress so the clock can be moved instead of waited on.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.ExamActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.challenge.model.ChallengeBean;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeAnalysisActivity;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeMainActivity;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeQuestionActivity;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeResultActivity;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;
import com.lanvedex.client.hcqq.exam.view.activity.ExamAnalysisActivity;
import com.lanvedex.client.hcqq.exam.view.activity.ExamMainActivity;
import com.lanvedex.client.hcqq.exam.view.activity.ExamPaperNewActivity;
import com.lanvedex.client.hcqq.exam.view.activity.ExamResultActivity;
import com.lanvedex.client.hcqq.exam.view.activity.ExamSheetActivity;
import com.lanvedex.client.hcqq.exam.view.fragment.ExamQuestionCaseFragment;
import com.lanvedex.client.hcqq.exam.view.fragment.ExamQuestionFragment;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

import stubserver.Store;
import stubserver.StubServer;

/** Exam papers, taking a paper, the older exam pager and the challenge levels. */
public class ExamTest extends AppTestBase {

    /** A call to the server stand-in as the app makes it, for setting up earlier takes. */
    private static String post(String method, String body) {
        // Any failure on the way, including a connection error or an empty reply, becomes an
        // AssertionError so the calling test fails at this step rather than somewhere later.
        try {
            // Every method goes to this one path; the server tells requests apart by the
            // req_method field in the body, not by the URL.
            HttpURLConnection c = (HttpURLConnection) new URL(server.host() + "/Quan/service/supe/savehuman").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The body is spliced in unescaped, so callers must pass text that is already
                // valid JSON; the method name is wrapped in quotes and the body is not.
                out.write(("{\"req_method\":\"" + method + "\",\"req_body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // response as one token; an empty response makes next throw, which the catch turns
                // into a test failure.
                return s.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The Mine tab's list entry 'position' (0 challenge, 1 exam), tapped as the user does. */
    private static Intent openFromMine(int position, Class<?> expected) {
        // The host activity is opened on tab 3; its fragments are then searched for the Mine
        // fragment.
        HostPrimaryActivity host = host(3);
        MineMainFragment mine = null;
        // If several fragments are Mine fragments, the last one listed wins; if none is found,
        // mine stays null and the click below throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineMainFragment) mine = (MineMainFragment) f;
        }
        clickItem((RecyclerView) mine.getView().findViewById(R.id.recycler2), position);
        // Checks that the tap started the expected activity and hands back its intent, so the
        // caller can start that screen itself.
        return nextIntent(host, expected);
    }

    /**
     * Returns the fragment on the pager's current page by asking the adapter for the item at
     * getCurrentItem, so it follows whatever page the last answer moved to.
     */
    private static BaseFragmentAnim page(Activity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        return (BaseFragmentAnim) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Taps the options (0 = A) of the page shown, then submit when the page shows it. */
    private static void answer(Activity activity, int... options) {
        View page = page(activity).getView();
        // Options are tapped in the order given, which lets a multiple-answer question take
        // several taps before submitting.
        for (int o : options) clickItem((RecyclerView) page.findViewById(R.id.recycler), o);
        View submit = page.findViewById(R.id.btn_submit);
        // The submit button is tapped only when visible; idle then lets the pager move on before
        // the caller reads the current item.
        if (submit.getVisibility() == View.VISIBLE) {
            submit.performClick();
            idle();
        }
    }

    // ---- the paper list with the user's past scores ----

    @Test
    public void examPapersFromMineTabShowPastScores() {
        // The phone number gives each test its own account, so one test's wrong answers and scores
        // do not show up in another.
        String uid = signInWithSubject("13940000001").getUserId();
        // An earlier take of the theory paper: two of three right.
        post("saveMyExamQuestion", "{\"uid\":\"" + uid + "\",\"paper_id\":\"301\",\"myList\":["
                + "{\"question_id\":\"6001\",\"status\":\"1\",\"type\":\"4\"},"
                + "{\"question_id\":\"6002\",\"status\":\"0\",\"type\":\"4\",\"error_answer\":\"A\"},"
                + "{\"question_id\":\"6003\",\"status\":\"1\",\"type\":\"4\"}]}");

        // Opens the list the way the Mine tab does (entry 1), rather than starting the activity
        // bare.
        ExamMainActivity main = start(ExamMainActivity.class, openFromMine(1, ExamMainActivity.class));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        // The list is filled after a server call, so the two paper rows are awaited before any row
        // is read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("会计职称", text(main.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("初级", text(main.getWindow().getDecorView(), R.id.tv_grade));
        // Row 1 is tapped here, but the view holders are read first and the started screen checked
        // only afterwards; the tap does not change the rows.
        clickItem(list, 1);
        View taken = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2018年初级会计实务理论卷", text(taken, R.id.tv_title));
        // The seeded take had two of three questions with status 1, which the row shows as "2分".
        assertEquals("2分", text(taken, R.id.tv_score));
        assertEquals(View.VISIBLE, taken.findViewById(R.id.tv_score).getVisibility());
        View fresh = list.findViewHolderForAdapterPosition(1).itemView;
        // INVISIBLE rather than GONE: an untaken paper keeps the score's space but shows nothing.
        assertEquals(View.INVISIBLE, fresh.findViewById(R.id.tv_score).getVisibility());

        // The row-1 tap passes the paper bean as the "data" extra; its id 302 is the paper without
        // an earlier take.
        Intent paper = nextIntent(main, ExamPaperNewActivity.class);
        assertEquals("302", ((ExamPaperBean) paper.getSerializableExtra("data")).getPaper_id());
    }

    // ---- take a paper, hand it in, see the score and the analysis ----

    @Test
    public void takeCasePaperHandInAndReadAnalysis() {
        String uid = signInWithSubject("13940000002").getUserId();
        // Started bare here, not through the Mine tab, since only the list and what it opens
        // matter in this test.
        ExamMainActivity main = start(ExamMainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 1);
        ExamPaperNewActivity exam = next(main, ExamPaperNewActivity.class);
        ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        // The pager is filled after the paper's questions load; three pages are awaited before
        // anything is answered.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // The countdown runs from the paper's 120 minutes.
        TextView title = (TextView) exam.findViewById(R.id.toolbar_title);
        // Prefix "01:59:" means a 120-minute paper has just started: 2 hours less under a minute.
        waitFor(() -> title.getText().toString().startsWith("01:59:"));

        assertTrue(page(exam) instanceof ExamQuestionFragment);
        answer(exam, 1);                                   // right: B
        assertEquals(1, pager.getCurrentItem());
        // The second page is a case question, shown by a different fragment type than the first.
        assertTrue(page(exam) instanceof ExamQuestionCaseFragment);
        assertTrue(text(page(exam).getView(), R.id.tv_case).startsWith("甲公司2018年5月发生如下业务：\n(1)"));
        answer(exam, 1);                                   // wrong: A is right
        answer(exam, 1);                                   // right: B, the last page opens the sheet
        // The sheet is started for a result, so the exam later learns about the hand-in through
        // receiveResult.
        ShadowActivity.IntentForResult forSheet = shadowOf(exam).getNextStartedActivityForResult();
        assertEquals(ExamSheetActivity.class.getName(), forSheet.intent.getComponent().getClassName());

        ExamSheetActivity sheet = start(ExamSheetActivity.class, forSheet.intent);
        RecyclerView cells = (RecyclerView) sheet.findViewById(R.id.recycler);
        assertEquals(3, cells.getAdapter().getItemCount());
        // Submitting from the sheet files the answers on the server, then finishes the sheet with
        // RESULT_OK.
        click(sheet, R.id.btn_submit);
        waitFor(sheet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        // Only question 6102, the one answered wrongly on the second page, is filed as wrong.
        assertEquals(Collections.singleton("6102"), server.store().wrongQuestions(uid));

        // Robolectric does not deliver the sheet's result by itself; handing it in here makes the
        // exam open the result screen and finish itself.
        shadowOf(exam).receiveResult(forSheet.intent, Activity.RESULT_OK, null);
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        assertTrue(exam.isFinishing());
        TextView score = (TextView) result.findViewById(R.id.tv_score);
        // The score shows at once, before the paper name loads, and the check after the name
        // arrives confirms the load does not overwrite it.
        assertEquals("2分", score.getText().toString());
        waitFor(() -> "2018年初级会计实务技能卷".equals(text(result.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("2分", score.getText().toString());
        assertEquals("前100%", text(result.getWindow().getDecorView(), R.id.tv_rank));
        RecyclerView modules = (RecyclerView) result.findViewById(R.id.recycler);
        // Two module rows; their progress counts below add up to the three questions of the paper.
        assertEquals(2, modules.getAdapter().getItemCount());
        clickItem(modules, 0);
        assertEquals("第一章 会计概述", text(modules.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name));
        assertEquals("0/1", text(modules.findViewHolderForAdapterPosition(0).itemView, R.id.tv_progress));
        assertEquals("1/2", text(modules.findViewHolderForAdapterPosition(1).itemView, R.id.tv_progress));
        // The score is filed under exam id 11 exactly once; a second filing would make the list
        // longer than one.
        waitFor(() -> server.store().examScores(uid, "11").equals(Collections.singletonList(2)));

        // Wrong answers only: one page, the case question, with its case text above it.
        click(result, R.id.btn_wrong);
        // The wrong-only view pages just the one wrongly answered question.
        ExamAnalysisActivity analysis = next(result, ExamAnalysisActivity.class);
        ViewPager pages = (ViewPager) analysis.findViewById(R.id.viewpager);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.webview).getVisibility());
        // getPrivate is read as it stands and holds the case text, the same opening the case page
        // showed.
        assertTrue(analysis.getPrivate().startsWith("甲公司2018年5月"));
    }

    // ---- the older exam pager ----

    @Test
    public void olderExamPagerChoosesAnExam() {
        signInWithSubject("13940000003");
        // The older pager shows one page per exam in the server store.
        ExamActivity pager = start(ExamActivity.class);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.viewpager);
        waitFor(() -> pages.getAdapter().getCount() == server.store().exams().size());
        Store.Exam first = server.store().exams().get(0);
        // instantiateItem yields page 0's fragment, whose view holds the exam card.
        View card = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        assertEquals(first.name, text(card, R.id.tv_title));
        // Tapping a card picks that exam as the user's subject and closes the pager.
        card.findViewById(R.id.lyt_body).performClick();
        idle();
        assertTrue(pager.isFinishing());
        // The choice is saved on the app's user info as both the exam id and its name.
        assertEquals(first.id, UniApplication.getInstance().getUserInfo().getSubject());
        assertEquals(first.name, UniApplication.getInstance().getUserInfo().getSubjectName());
    }

    // ---- challenge levels ----

    /** Answers the challenge page shown, rightly or wrongly, from the right answer the page holds. */
    private static void answerPage(Activity activity, boolean right) {
        View page = page(activity).getView();
        // Strips the label and separators from the shown answer, leaving only the letters, e.g.
        // "正确答案：A、C" becomes "AC".
        String answer = text(page, R.id.tv_answer).replace("正确答案：", "").replace("、", "");
        int count = ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount();
        int wrong = 0;
        while (answer.indexOf('A' + wrong) >= 0) wrong++;
        // The chosen wrong option must exist on the page, otherwise the tap would miss.
        assertTrue(wrong < count);
        if (right) {
            int[] options = new int[answer.length()];
            // Letters map to option positions, e.g. "AC" gives the positions 0 and 2.
            for (int i = 0; i < options.length; i++) options[i] = answer.charAt(i) - 'A';
            answer(activity, options);
        } else {
            answer(activity, wrong);
        }
    }

    /** Answers every page, the first 'rightOnes' rightly, and returns the screen the hand-in opened. */
    private static Intent answerAll(ChallengeQuestionActivity questions, int rightOnes) {
        // Drains starts left in the queue, so the intent waitForNext returns below is the one made
        // by the hand-in and not an earlier one.
        while (shadowOf(questions).getNextStartedActivity() != null) {
            // earlier starts left queued: the next screen waited for below is the result
        }
        ViewPager pager = (ViewPager) questions.findViewById(R.id.viewpager);
        // The questions load after the screen opens; the adapter can be null or empty until they
        // arrive.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each answered page must move the pager forward by exactly one, so page i is the
            // current one when it is answered.
            assertEquals(i, pager.getCurrentItem());
            // With rightOnes 1, only page 0 is answered rightly; with Integer.MAX_VALUE, every
            // page is.
            answerPage(questions, i < rightOnes);
        }
        Intent next = waitForNext(questions);
        assertEquals(ChallengeResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Asks the server for the user's chapter state for exam 11 and returns the number in its "num"
     * field, the level reached.
     */
    private static String level(String uid) {
        // The leading greedy .* makes the capture the last "num" field on the line if there are
        // several.
        return post("getChapter", "{\"uid\":\"" + uid + "\",\"exam_id\":\"11\"}").replaceAll(".*\"num\":\"(\\d+)\".*", "$1");
    }

    /**
     * Passing level 1 is checked on the result screen, on the server, in the share text, in the
     * next level's title and back on the map.
     */
    @Test
    public void challengePassUnlocksNextLevelAndShares() {
        String uid = signInWithSubject("13940000004").getUserId();
        ChallengeMainActivity map = start(ChallengeMainActivity.class, openFromMine(0, ChallengeMainActivity.class));
        // The map shows a dialog while it loads; waiting for it to close means the tiles are in
        // place.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView tiles = (RecyclerView) map.findViewById(R.id.recycler);
        // Seven tiles; a new account has only the first unlocked.
        assertEquals(7, tiles.getAdapter().getItemCount());
        clickItem(tiles, 1);                               // locked
        // A locked tile starts nothing; its lock icon stays visible while tile 0's is hidden.
        assertNull(shadowOf(map).getNextStartedActivity());
        assertEquals(View.VISIBLE, tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.INVISIBLE, tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_lock).getVisibility());
        clickItem(tiles, 0);
        ChallengeQuestionActivity questions = next(map, ChallengeQuestionActivity.class);

        // Integer.MAX_VALUE as rightOnes makes every page answered rightly.
        ChallengeResultActivity result = start(ChallengeResultActivity.class, answerAll(questions, Integer.MAX_VALUE));
        assertEquals("第1关", text(result.getWindow().getDecorView(), R.id.tv_level));
        assertEquals("挑战成功", text(result.getWindow().getDecorView(), R.id.tv_result));
        assertEquals("下一关", text(result.getWindow().getDecorView(), R.id.btn_submit));
        // The server records level 2 after the pass; it is awaited because the save is
        // asynchronous.
        waitFor(() -> "2".equals(level(uid)));

        // Clearing the last share first means getLastShare below can only return the share made by
        // this tap.
        ShareAction.clearLastShare();
        shadowOf(result).clickMenuItem(R.id.action_share);
        idle();
        ShareFragment share = (ShareFragment) result.getSupportFragmentManager().findFragmentByTag("share");
        clickItem((RecyclerView) share.getView().findViewById(R.id.recycler), 0);
        ShareAction shared = ShareAction.getLastShare();
        // The share link carries the level just passed, 1, not the newly unlocked 2.
        assertTrue(shared.getUrl(), shared.getUrl().endsWith("/share/wxtz.html?level=1"));
        assertEquals("我已闯到第1关，快来和我一起挑战吧！", shared.getText());

        // On a pass the button opens the next level and closes the result screen.
        click(result, R.id.btn_submit);
        assertTrue(result.isFinishing());
        ChallengeQuestionActivity next = next(result, ChallengeQuestionActivity.class);
        assertEquals(2, ((ChallengeBean) next.getIntent().getSerializableExtra("data")).getLevel());
        ViewPager pager = (ViewPager) next.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() > 0);
        // The title counts from 1 over the number of pages loaded for level 2.
        assertEquals("挑战（1/" + pager.getAdapter().getCount() + "）", text(next.getWindow().getDecorView(), R.id.toolbar_title));

        // Back on the map level 2 is open.
        ChallengeMainActivity again = start(ChallengeMainActivity.class);
        // A fresh map is started to read the unlocked state from the server again, not from the
        // first map.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        clickItem((RecyclerView) again.findViewById(R.id.recycler), 1);
        // Tile 1, locked at the start of the test, now opens level 2.
        Intent level2 = nextIntent(again, ChallengeQuestionActivity.class);
        assertEquals(2, ((ChallengeBean) level2.getSerializableExtra("data")).getLevel());
    }

    // ---- rules and error paths ----

    /** Clicks the view under 'root' whose text is 'label'. */
    private static boolean clickText(View root, String label) {
        // Matches on exact text; the first match found depth-first, in child order, is clicked and
        // the search stops there.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Stops at the first child subtree that finds and clicks a match.
            for (int i = 0; i < group.getChildCount(); i++) if (clickText(group.getChildAt(i), label)) return true;
        }
        return false;
    }

    /** The paper on row 'row' of the list, opened as the list opens it. */
    private static ActivityController<ExamPaperNewActivity> openPaper(int row) {
        // Picks row 'row' from the list and rebuilds the paper screen from the intent that tap
        // made.
        ExamMainActivity main = start(ExamMainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickItem(list, row);
        // A controller is returned instead of the activity, so the caller can pause, stop and
        // restart the paper to follow the sheet's lifecycle.
        return Robolectric.buildActivity(ExamPaperNewActivity.class, nextIntent(main, ExamPaperNewActivity.class)).setup();
    }

    @Test
    public void theoryPaperSheetPauseJumpAndTimeUp() {
        String uid = signInWithSubject("13940000005").getUserId();
        // Row 0 is the theory paper, 90 minutes, three plain questions.
        ActivityController<ExamPaperNewActivity> paper = openPaper(0);
        ExamPaperNewActivity exam = paper.get();
        ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(((ViewPagerExerciseAdapter) pager.getAdapter()).getItem(i) instanceof ExamQuestionFragment);
        }
        TextView title = (TextView) exam.findViewById(R.id.toolbar_title);
        // "01:29:" means the 90-minute clock has just started.
        waitFor(() -> title.getText().toString().startsWith("01:29:"));

        // The sheet counts down the same 90 minutes; pausing shows what is left to answer.
        click(exam, R.id.tv_sheet);
        Intent toSheet = shadowOf(exam).getNextStartedActivityForResult().intent;
        // The paper is paused and stopped as it would be when the sheet covers it.
        paper.pause().stop();
        ActivityController<ExamSheetActivity> sheetRun = Robolectric.buildActivity(ExamSheetActivity.class, toSheet).setup();
        ExamSheetActivity sheet = sheetRun.get();
        TextView sheetTitle = (TextView) sheet.findViewById(R.id.toolbar_title);
        // The sheet shows the same countdown, kept by CountDownUtil under EXAM_TYPE, not a clock
        // of its own.
        waitFor(() -> sheetTitle.getText().toString().startsWith("01:29:"));
        // Paused and resumed (the screen went off and on), the sheet still shows the time left.
        sheetRun.pause().resume();
        // Sets 4800 of 5400 seconds as elapsed, leaving 600 seconds, so the title shows 10:00 or,
        // once it has ticked, 09:5x.
        CountDownUtil.getInstance().setProgress(CountDownUtil.EXAM_TYPE, 90 * 60 - 600);
        waitFor(() -> sheetTitle.getText().toString().matches("10:00|09:5\\d"));
        shadowOf(sheet).clickMenuItem(R.id.action_pause);
        // Clicking the message text only proves the message is shown: three questions, three
        // unanswered.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本次考试共3题，还有3题未作答。"));
        // Continuing closes the pause dialog without leaving the sheet.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续考试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A cell opens the paper at that question.
        clickItem((RecyclerView) sheet.findViewById(R.id.recycler), 2);
        Intent toQuestion = nextIntent(sheet, ExamPaperNewActivity.class);
        // The sheet is paused first, and the paper brought back, before the jump intent is
        // delivered, as when the sheet goes back to the paper.
        sheetRun.pause();
        paper.restart().start().resume().newIntent(toQuestion);
        sheetRun.stop().destroy();
        // The jump lands on question index 2, the cell tapped.
        assertEquals(2, pager.getCurrentItem());
        // Drains the queue so the result start read later by waitForNext is not an earlier one.
        while (shadowOf(exam).getNextStartedActivity() != null) {
            // the sheet's start is still queued: the next screen waited for below is the result
        }

        // Nothing answered when the 90 minutes run out.
        CountDownUtil.getInstance().setProgress(CountDownUtil.EXAM_TYPE, 90 * 60 - 1);
        waitFor(() -> "时间到".equals(title.getText().toString()));
        Dialog timeUp = ShadowDialog.getLatestDialog();
        assertTrue(timeUp.isShowing());
        // A hand-in lost on the network brings the dialog back, to hand in again.
        StubServer.Endpoint handIn = server.method("saveMyExamQuestion", (b, f) -> { throw new IllegalStateException("network down"); });
        try {
            assertTrue(clickText(timeUp.getWindow().getDecorView(), "提交"));
            // A failed hand-in shows the time-up dialog again rather than leaving the paper.
            waitFor(timeUp::isShowing);
        } finally {
            server.method("saveMyExamQuestion", handIn);
        }
        assertTrue(clickText(timeUp.getWindow().getDecorView(), "提交"));
        ExamResultActivity result = start(ExamResultActivity.class, waitForNext(exam));
        // With nothing answered, all three questions are filed as wrong and the score is "0分".
        assertEquals(new HashSet<>(Arrays.asList("6001", "6002", "6003")), server.store().wrongQuestions(uid));
        TextView score = (TextView) result.findViewById(R.id.tv_score);
        waitFor(() -> "2018年初级会计实务理论卷".equals(text(result.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("0分", score.getText().toString());

        // All the analysis: a theory paper has no case panel, on the first page nor on the second.
        click(result, R.id.btn_submit);
        ExamAnalysisActivity analysis = next(result, ExamAnalysisActivity.class);
        ViewPager pages = (ViewPager) analysis.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        // Only pages 0 and 1 are checked; neither shows the case panel's bottom wrapper or top
        // image.
        for (int page = 0; page < 2; page++) {
            pages.setCurrentItem(page);
            idle();
            assertEquals(View.GONE, analysis.findViewById(R.id.bottom_wrapper).getVisibility());
            assertEquals(View.GONE, analysis.findViewById(R.id.iv_top).getVisibility());
        }
    }

    /**
     * Covers a tap by a guest and a hand-in the server refuses.
     */
    @Test
    public void paperGatesAndRefusedHandIn() {
        // A guest sees the papers of the chosen subject but gets the login dialog on a tap.
        UserBean guest = new UserBean();
        // The guest has a subject but no account; saving it makes the app read it as the current
        // user.
        guest.setSubject("11");
        guest.save();
        ExamMainActivity main = start(ExamMainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 0);
        // No screen opens for a guest: the tap shows a LoginDialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The server refuses a hand-in it cannot file (the account is gone): the sheet stays open.
        String uid = signInWithSubject("13940000006").getUserId();
        ExamPaperNewActivity exam = openPaper(0).get();
        ViewPager pager = (ViewPager) exam.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        click(exam, R.id.tv_sheet);
        ShadowActivity.IntentForResult forSheet = shadowOf(exam).getNextStartedActivityForResult();
        ExamSheetActivity sheet = start(ExamSheetActivity.class, forSheet.intent);
        // Removing the user after the sheet is open makes the hand-in reach the server for an
        // account it no longer has.
        server.store().users().remove(uid);
        click(sheet, R.id.btn_submit);
        // The server's refusal arrives as this toast; the sheet stays open and nothing is filed as
        // wrong.
        waitFor(() -> "用户不存在".equals(lastToast()));
        assertFalse(sheet.isFinishing());
        assertTrue(server.store().wrongQuestions(uid).isEmpty());
    }

    /**
     * Covers failing, reviewing, asking a question, retrying, a refused locked level and passing a
     * level twice.
     */
    @Test
    public void challengeFailRetriesAndLevelsUnlockOneByOne() {
        String uid = signInWithSubject("13940000007").getUserId();
        ChallengeMainActivity map = start(ChallengeMainActivity.class);
        // Waits for the map's loading dialog to close before tapping tile 0.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        clickItem((RecyclerView) map.findViewById(R.id.recycler), 0);
        ChallengeQuestionActivity questions = next(map, ChallengeQuestionActivity.class);

        // One right, the rest wrong: failed, the level stays locked.
        Intent toResult = answerAll(questions, 1);
        ChallengeResultActivity result = start(ChallengeResultActivity.class, toResult);
        assertEquals("挑战失败", text(result.getWindow().getDecorView(), R.id.tv_result));
        assertEquals("再来一次", text(result.getWindow().getDecorView(), R.id.btn_submit));
        // The result screen gets the asked questions as the "list" extra, in page order.
        List<QuestionBean> asked = (List<QuestionBean>) toResult.getSerializableExtra("list");
        assertFalse(server.store().wrongQuestions(uid).contains(asked.get(0).getId()));
        assertTrue(server.store().wrongQuestions(uid).contains(asked.get(1).getId()));
        // Failing leaves the level at 1.
        assertEquals("1", level(uid));

        // The review leaves out the right answer; a question asked from its first page is about that page's question.
        click(result, R.id.btn_wrong);
        ChallengeAnalysisActivity analysis = next(result, ChallengeAnalysisActivity.class);
        // The review leaves out the one right answer, so it has one page fewer than were asked.
        assertEquals(asked.size() - 1, ((ViewPager) analysis.findViewById(R.id.viewpager)).getAdapter().getCount());
        shadowOf(analysis).clickMenuItem(R.id.action_issue_create);
        idle();
        android.app.Fragment ask = analysis.getFragmentManager().findFragmentByTag("issue");
        type((EditText) ask.getView().findViewById(R.id.et_question), "这道挑战题为什么选这个？");
        ask.getView().findViewById(R.id.btn_submit).performClick();
        // The issue is posted asynchronously, so the store is polled; locking on the store keeps
        // the server from changing the list while it is read.
        waitFor(() -> {
            synchronized (server.store()) {
                for (JsonObject o : server.store().issues()) {
                    if ("这道挑战题为什么选这个？".equals(StubServer.str(o, "description"))) {
                        // The first review page is asked question 1, since question 0 was answered
                        // rightly and is left out.
                        assertEquals(asked.get(1).getId(), StubServer.str(o, "question_id"));
                        return true;
                    }
                }
            }
            return false;
        });
        waitFor(() -> "提问成功".equals(lastToast()));

        // Retry the same level.
        click(result, R.id.btn_submit);
        ChallengeQuestionActivity retry = next(result, ChallengeQuestionActivity.class);
        // On a fail the button retries the same level, 1.
        assertEquals(1, ((ChallengeBean) retry.getIntent().getSerializableExtra("data")).getLevel());

        // A level not unlocked yet is refused by the server.
        ChallengeQuestionActivity locked = start(ChallengeQuestionActivity.class,
                new Intent().putExtra("data", new ChallengeBean(3, false, 1)));
        // The server refuses the level with this toast and the pager stays empty.
        waitFor(() -> "该关卡尚未解锁".equals(lastToast()));
        assertEquals(0, ((ViewPager) locked.findViewById(R.id.viewpager)).getAdapter().getCount());

        // Passing level 1 unlocks 2; passing level 1 again unlocks nothing more.
        start(ChallengeResultActivity.class, answerAll(retry, Integer.MAX_VALUE));
        // Passing the retry moves the user's level to 2.
        waitFor(() -> "2".equals(level(uid)));
        ChallengeQuestionActivity older = start(ChallengeQuestionActivity.class,
                new Intent().putExtra("data", new ChallengeBean(1, true, 1)));
        start(ChallengeResultActivity.class, answerAll(older, Integer.MAX_VALUE));
        // A fixed idle is used since waiting for "2" would pass at once; it gives a wrongful
        // change time to land before the level is read.
        idleFor(500);
        assertEquals("2", level(uid));
    }
}
