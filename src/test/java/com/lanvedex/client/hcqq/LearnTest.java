/*
 * Drives the Learn tab and the card-learning screens end to end under Robolectric, against a
 * server whose store the tests seed with users, completed cards and answers, and then read back.
 * Most tests sign a user in with their own number, seed the store, open a screen from the host or
 * directly, and follow the intents each screen starts into the next one, asserting on shown text,
 * adapter counts and the store's contents. Static helpers find card pages, dialogs and views by
 * class, copy intents through a parcel, and idle the main thread in real time so that asynchronous
 * replies land. OldHomeHost supplies the activity views that the older home fragments look up.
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
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.bag.view.activity.BagListActivity;
import com.lanvedex.client.hcqq.base.model.BaseDic;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.activity.ErrorQuestionActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.MessageActivity;
import com.lanvedex.client.hcqq.base.view.fragment.NavFragment;
import com.lanvedex.client.hcqq.base.view.widget.AppActiveDialog;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseActivity;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.view.activity.CardGroupActivity;
import com.lanvedex.client.hcqq.learn.view.activity.ChapterActivity;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.learn.view.activity.LearnBookActivity;
import com.lanvedex.client.hcqq.learn.view.activity.LearnHistoryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectActivity;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.UnitActivity;
import com.lanvedex.client.hcqq.learn.view.activity.UnitPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.fragment.CardFragment;
import com.lanvedex.client.hcqq.learn.view.fragment.LearnMainNewFragment;
import com.lanvedex.client.hcqq.learn.view.widget.AppEditDialog;
import com.lanvedex.client.hcqq.learn.view.widget.theme.ThemeDialog;
import com.lanvedex.client.hcqq.lords.view.activity.LordsMainActivity;
import com.lanvedex.client.hcqq.sign.view.SignNorActivity;
import com.lanvedex.client.hcqq.sign.view.SignWebActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** The Learn tab and the learning cards, against the server stand-in. */
public class LearnTest extends AppTestBase {

    /** The card page showing the card with this id. */
    static View card(LearnActivity learn, String id) {
        // Walks every fragment held by the platform fragment manager. Card pages are CardFragments
        // whose "card" argument carries the CardBean, so the page is matched by card id and not by
        // pager position.
        for (Fragment f : learn.getFragmentManager().getFragments()) {
            if (f instanceof CardFragment && id.equals(((CardBean) f.getArguments().getSerializable("card")).getId())) {
                return f.getView();
            }
        }
        // A missing page fails the test at once with the card id in the message, instead of
        // causing a NullPointerException later.
        throw new AssertionError("no page for card " + id);
    }

    static String title(Activity activity) {
        // Reads toolbar_title from the whole window, so it works on any screen with that toolbar.
        // The card screen writes its position there, moving from 1/2 to 2/2 after paging.
        return text(activity.getWindow().getDecorView(), R.id.toolbar_title);
    }

    /** The screen that 'from' started, built so that the test can pause and resume it. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // setup() takes the new activity through create, start and resume with the intent that
        // 'from' last started. The controller is returned, not the activity, so callers can later
        // pause, resume or deliver a new intent.
        return Robolectric.buildActivity(cls, nextIntent(from, cls)).setup();
    }

    /** The units of module row 'moduleRow' of the first book, reached from the Learn tab. */
    static ActivityController<UnitPrimaryActivity> units(HostPrimaryActivity host, int moduleRow) {
        // The module list fills asynchronously, so the wait needs more rows than moduleRow before
        // the click; moduleRow 1, for example, needs at least 2 rows.
        click(host, R.id.tv_book);
        SubjectPrimaryActivity books = next(host, SubjectPrimaryActivity.class);
        RecyclerView modules = (RecyclerView) books.findViewById(R.id.recycler);
        waitFor(() -> modules.getAdapter().getItemCount() > moduleRow);
        clickItem(modules, moduleRow);
        // The unit screen is built from the intent the module click started. Waiting for at least
        // one unit row keeps callers from clicking an empty list.
        ActivityController<UnitPrimaryActivity> units = open(books, UnitPrimaryActivity.class);
        RecyclerView list = (RecyclerView) units.get().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return units;
    }

    /** The intent as the started screen receives it: a copy, through a parcel. */
    static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing the intent with no flags and reading it back through Intent.CREATOR gives a
        // fresh Intent whose Serializable extras are rebuilt, so the receiving screen gets copies
        // of the cards, not the sender's objects.
        intent.writeToParcel(parcel, 0);
        // The write leaves the position at the end, so it must be rewound to 0 for
        // createFromParcel to read from the start.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool; the copy no longer depends on it.
        parcel.recycle();
        return copy;
    }

    /** An answer the server kept for the user, as saveMyExeQuestion keeps it. */
    static void answered(String uid, String questionId, boolean right) {
        // Builds the record in the store's own shape, with status "1" for right and "0" for wrong.
        // Calling twice for one question adds two records, and the tests count the later one as
        // that question's current answer.
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        a.addProperty("question_id", questionId);
        a.addProperty("status", right ? "1" : "0");
        a.addProperty("type", "1");
        a.addProperty("error_answer", "");
        server.store().answers().add(a);
    }

    /** The first view of this class under 'view', or null. */
    static View findByClass(View view, String className) {
        // Searches depth first, parent before children, and the first match in child order wins.
        // The class name must match exactly, so a subclass of the wanted view is not found.
        if (view.getClass().getName().equals(className)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByClass(((ViewGroup) view).getChildAt(i), className);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first-use guide's overlay on the screen, or null. */
    static View guide(Activity activity) {
        // Looks the overlay up by class name from the window's root, so null means the guide has
        // been dismissed or was never shown.
        return findByClass(activity.getWindow().getDecorView(), "zhy.com.highlight.view.HightLightView");
    }

    static int imageRes(ImageView image) {
        // Robolectric's shadow records the resource a drawable was created from, so the icon in
        // use can be compared with a mipmap id, such as the red and plain forms of the message
        // icon.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The shown dialog of this class, or null. */
    static <T extends Dialog> T shown(Class<T> cls) {
        // Searches newest first and skips dialogs that are no longer showing. If one dialog of a
        // class was dismissed and another shown, the live one is returned.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return cls.cast(dialogs.get(i));
        }
        return null;
    }

    /** Idles the main thread for a while of real time, so that every reply has come. */
    static void settle() {
        // 1500 ms of wall-clock time with a 20 ms sleep per round gives roughly 75 idle passes.
        // The real sleeps let work done off the main thread post back before the next idle.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A host with the views the old home expects of its activity (fragment_toolbar, drawer_layout,
     * the side panel closed by callbackFun1): nothing in the app hosts LearnMainNewFragment or
     * NavFragment, so the test does.
     */
    public static class OldHomeHost extends AppCompatActivity implements FragmentCallBack {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the AppCompat activity is created
            // with an AppCompat theme, which styles the toolbar and the fragments' views.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // The drawer holds two children. One is the main column, with fragment_toolbar above
            // the lyt_container content area. The other is a 600-pixel side panel on the start
            // edge. -1 is MATCH_PARENT.
            DrawerLayout drawer = new DrawerLayout(this);
            drawer.setId(R.id.drawer_layout);
            LinearLayout main = new LinearLayout(this);
            main.setOrientation(LinearLayout.VERTICAL);
            Toolbar toolbar = new Toolbar(this);
            toolbar.setId(R.id.fragment_toolbar);
            main.addView(toolbar);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.lyt_container);
            main.addView(content, new LinearLayout.LayoutParams(-1, -1));
            drawer.addView(main, new DrawerLayout.LayoutParams(-1, -1));
            FrameLayout nav = new FrameLayout(this);
            // The fragment transaction needs an id for the panel container. generateViewId gives
            // one that does not collide with the app's build-time resource ids.
            nav.setId(View.generateViewId());
            drawer.addView(nav, new DrawerLayout.LayoutParams(600, -1, Gravity.START));
            setContentView(drawer);
            // commitNow attaches both fragments before onCreate returns, so their views exist when
            // the test looks them up right after start.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lyt_container, new LearnMainNewFragment())
                    .add(nav.getId(), NavFragment.getInstance())
                    .commitNow();
        }

        /**
         * Closing every drawer is the whole reaction to the panel's first callback; callbackFun2
         * does nothing.
         */
        @Override
        public void callbackFun1(Bundle data) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        }

        @Override
        public void callbackFun2(Bundle data) {
        }
    }

    static String uid(String phone) {
        // The uid is the key for the store's per-user data: completed cards, page views and the
        // uid field of answer records.
        return server.store().userByPhone(phone).uid;
    }

    /**
     * 101 and 104 count and 109 does not, so the home page shows 2 cards. The store receives
     * exactly 1 page view for this uid, and the app's counter drops back to 0. Servicetime becomes
     * today's date, and the app takes the device id the store holds for the user.
     */
    @Test
    public void learnTabShowsStudyDaysAndCardsAndReportsPageViewsAndDevice() {
        signInWithSubject("13920000001");
        String uid = uid("13920000001");
        // 109 belongs to another grade and is not counted on this grade's home page.
        server.store().completedCards(uid).addAll(Arrays.asList("101", "104", "109"));
        // The stand-in answers only once the screen is resumed, as on a device, where create, start
        // and resume run as one step; the test host idles between them and could hand the day's
        // login detail to the app before the first resume is counted.
        ActivityController<HostPrimaryActivity> controller;
        synchronized (server.store()) {
            // Holding the store's monitor means that any server code synchronized on the same
            // store waits until setup has finished create, start and resume.
            controller = Robolectric.buildActivity(HostPrimaryActivity.class).setup();
        }
        HostPrimaryActivity host = controller.get();

        waitFor(() -> text(host.getWindow().getDecorView(), R.id.tv_yxkp).equals("已学卡片2张"));
        // The day's login detail, then the page views counted since the app started, cleared once sent.
        waitFor(() -> server.store().pageViews().containsKey(uid));
        waitFor(() -> UniApplication.getInstance().getPvCount() == 0);
        assertEquals(1, (int) server.store().pageViews().get(uid));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SPUtil.getString("servicetime"));
        String device = server.store().user(uid).uuid;
        waitFor(() -> device.equals(UniApplication.getInstance().getUserInfo().getUuid()));

        // A second resume after a pause is what brings the study-days line to one day.
        controller.pause().resume();
        waitFor(() -> text(host.getWindow().getDecorView(), R.id.tv_jcxx).equals("坚持学习1天"));
    }

    /**
     * With 101 mastered, module row 0 shows 20%, because the first chapter's units hold 3 and 2
     * cards and 1 of 5 is 20%. The carousel holds 2 books.
     */
    @Test
    public void booksCarouselModulesWithProgressThenUnits() {
        signInWithSubject("13920000002");
        server.store().completedCards(uid("13920000002")).add("101");
        HostPrimaryActivity host = host(0);
        click(host, R.id.tv_book);
        SubjectPrimaryActivity books = next(host, SubjectPrimaryActivity.class);
        RecyclerView modules = (RecyclerView) books.findViewById(R.id.recycler);
        waitFor(() -> modules.getAdapter().getItemCount() == 2);
        assertEquals(2, ((RecyclerView) books.findViewById(R.id.recyclerbook)).getAdapter().getItemCount());
        View first = row(modules, 0);
        assertEquals("第一章", text(first, R.id.tv_title));
        assertEquals("会计概述", text(first, R.id.tv_content));
        assertEquals("20%", text(first, R.id.tt_score));

        first.performClick();
        idle();
        UnitPrimaryActivity units = next(books, UnitPrimaryActivity.class);
        // The clicked chapter reaches the unit screen as a ChapterBean under "data", with id 1001.
        assertEquals("1001", ((ChapterBean) units.getIntent().getSerializableExtra("data")).getId());
        RecyclerView list = (RecyclerView) units.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The unit holding 101 reads 1/3, and the other unit, with nothing mastered, reads 0/2.
        assertEquals("1/3", text(row(list, 0), R.id.tv_percent));
        assertEquals("0/2", text(row(list, 1), R.id.tv_percent));
    }

    /**
     * Module row 1's first unit, 10003, holds cards 106 and 107, and the new user has mastered
     * neither. Card 106 leads to the exercise. Card 107 is mastered, stored on the server, shared
     * with a count of 1, and reflected as 1/2 on the unit list. The tab then resumes at its index.
     */
    @Test
    public void cardsTurnMasteredIsStoredSharedAndShownAgainExerciseOpens() {
        signInWithSubject("13920000003");
        ActivityController<HostPrimaryActivity> host = Robolectric.buildActivity(HostPrimaryActivity.class).setup();
        ActivityController<UnitPrimaryActivity> units = units(host.get(), 1);
        RecyclerView unitList = (RecyclerView) units.get().findViewById(R.id.recycler);
        assertEquals("0/2", text(row(unitList, 0), R.id.tv_percent));
        clickItem(unitList, 0);
        ActivityController<LearnActivity> learnScreen = open(units.get(), LearnActivity.class);
        LearnActivity learn = learnScreen.get();
        ViewPager pager = (ViewPager) learn.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("知识卡片（1/2）", title(learn));

        // 106 has questions: its back face leads to the exercise.
        View page = card(learn, "106");
        assertEquals("库存现金的管理", text(page, R.id.tv_title));
        // Tapping the front face turns the card. The back's button text depends on whether the
        // card has questions.
        page.findViewById(R.id.lyt_positive).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyt_negative).getVisibility());
        assertEquals("去练习", text(page, R.id.tv_btn));
        page.findViewById(R.id.tv_btn).performClick();
        idle();
        // The exercise receives both the card, under "data", and the unit's LearnModel, under
        // "model", with id 10003.
        Intent exercise = nextIntent(learn, ExerciseActivity.class);
        assertEquals("106", ((CardBean) exercise.getSerializableExtra("data")).getId());
        assertEquals("10003", ((LearnModel) exercise.getSerializableExtra("model")).getId());

        // 107 has none: the first time a tip explains it, then the card is mastered.
        pager.setCurrentItem(1);
        idle();
        assertEquals("知识卡片（2/2）", title(learn));
        View second = card(learn, "107");
        second.findViewById(R.id.lyt_positive).performClick();
        idle();
        assertEquals("已掌握", text(second, R.id.tv_btn));
        second.findViewById(R.id.tv_btn).performClick();
        idle();
        // The first-time tip dialog is closed with its button before the store is checked.
        clickDialog("我知道了");
        String uid = uid("13920000003");
        waitFor(() -> server.store().completedCards(uid).contains("107"));
        waitFor(() -> card(learn, "107").findViewById(R.id.iv_read).getVisibility() == View.VISIBLE);

        // Sharing tells the count of cards the server holds as mastered.
        shadowOf(learn).clickMenuItem(R.id.action_share);
        waitFor(() -> shown(ShareDialog.class) != null);
        clickItem((RecyclerView) shown(ShareDialog.class).getWindow().getDecorView().findViewById(R.id.recycler), 1);
        assertEquals("我已学习了1张知识卡片，一起来学习吧", ShareAction.getLastShare().getTitle());
        assertTrue(ShareAction.getLastShare().getUrl().endsWith("id=107"));

        // Back on the units the server's count shows; the Learn tab resumes at the card turned last.
        learnScreen.pause();
        units.pause().resume();
        waitFor(() -> text(row(unitList, 0), R.id.tv_percent).equals("1/2"));
        host.pause().resume();
        click(host.get(), R.id.btn_start);
        Intent resume = nextIntent(host.get(), LearnActivity.class);
        assertEquals("10003", ((LearnModel) resume.getSerializableExtra("model")).getId());
        // Index 1 is the second card, 107, the one turned last.
        assertEquals(1, resume.getIntExtra("index", -1));
    }

    /**
     * The grid shows 4 items: the unit's 3 cards plus a summary at position 3. Showing only
     * unfinished cards drops mastered 101, leaving 3. Star choice 3 leaves 2. Tapping the first
     * remaining card finishes the grid and moves the open pager to position 2, shown as 3/3.
     */
    @Test
    public void cardGridFiltersCountsMasteredAndJumpsToTheTappedCard() {
        signInWithSubject("13920000004");
        server.store().completedCards(uid("13920000004")).add("101");
        ActivityController<UnitPrimaryActivity> units = units(host(0), 0);
        // Unit 10001: 101 (one star, mastered), 102 (two stars), 103 (three stars).
        clickItem((RecyclerView) units.get().findViewById(R.id.recycler), 0);
        ActivityController<LearnActivity> learnScreen = open(units.get(), LearnActivity.class);
        LearnActivity learn = learnScreen.get();
        ViewPager pager = (ViewPager) learn.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter().getCount() == 3);

        shadowOf(learn).clickMenuItem(R.id.action_group);
        // The system hands the next screen a copy of the cards, as a parcel.
        CardGroupActivity group = start(CardGroupActivity.class, parcelled(nextIntent(learn, CardGroupActivity.class)));
        RecyclerView grid = (RecyclerView) group.findViewById(R.id.recycler);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("已完成1张卡片", text(row(grid, 3), R.id.tv_content));

        ((Switch) group.findViewById(R.id.switch_undo)).setChecked(true);
        idle();
        assertEquals("未完成学习", text(group.getWindow().getDecorView(), R.id.tv_undo));
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("会计主体假设", text(row(grid, 0), R.id.tv_title));
        click(group, R.id.lyt_ratbar);
        // The latest popup the application showed is the star filter that lyt_ratbar opened.
        PopupWindow stars = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickItem((RecyclerView) stars.getContentView().findViewById(R.id.recycler), 3);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("权责发生制", text(row(grid, 0), R.id.tv_title));

        row(grid, 0).performClick();
        idle();
        Intent jump = nextIntent(group, LearnActivity.class);
        assertTrue(group.isFinishing());
        // LearnActivity is singleTask: the open one receives the card.
        learnScreen.newIntent(jump);
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals("知识卡片（3/3）", title(learn));
    }

    /**
     * Four records count for grade 11: 5001, 5002 twice and 5003. Three questions end right (5001,
     * 5002 and 5003) out of 9, which is 33.3, shown as 34 points. Three right records out of 4
     * give 75%.
     */
    @Test
    public void estimateAndLearningFiguresAreComputedFromTheAnswers() {
        signInWithSubject("13920000005");
        String uid = uid("13920000005");
        // Grade 11 has 9 questions; 5010 belongs to another grade.
        answered(uid, "5001", true);
        answered(uid, "5002", false);
        answered(uid, "5002", true);
        answered(uid, "5003", true);
        answered(uid, "5010", false);
        HostPrimaryActivity host = host(0);
        // The host's day login must have stored servicetime before the history screen opens.
        waitFor(() -> !SPUtil.getString("servicetime").isEmpty());
        click(host, R.id.tv_history);
        LearnHistoryActivity history = next(host, LearnHistoryActivity.class);

        // 3 of 9 questions last answered right: 33.3 points, shown rounded up; 60 passes.
        TextView pass = (TextView) history.findViewById(R.id.tv_percent);
        // 34 points against the pass mark of 60 is 56.7, and the screen shows 56%.
        waitFor(() -> pass.getText().toString().equals("56%"));
        RecyclerView figures = (RecyclerView) history.findViewById(R.id.recycler);
        // Row 2 counts answer records, 4, the one for 5010 excluded. Row 1 is the 34-point
        // estimate, and row 3 is 3 right out of 4.
        waitFor(() -> text(row(figures, 2), R.id.tv_content).equals("4题"));
        assertEquals("1天", text(row(figures, 0), R.id.tv_content));
        assertEquals("34分", text(row(figures, 1), R.id.tv_content));
        assertEquals("75%", text(row(figures, 3), R.id.tv_content));
        View dashboard = history.findViewById(R.id.dv);
        // The dashboard animates toward its value, so the test idles 500 ms at a time until its
        // internal mRealTimeValue field reaches 34.
        waitFor(() -> {
            idleFor(500);
            return (int) ReflectionHelpers.getField(dashboard, "mRealTimeValue") == 34;
        });
    }

    /**
     * Cards 104 and 105 are both mastered, so their unit reads 2/2 and shows the completed mark.
     */
    @Test
    public void bookPickerOpensOnTheFirstChapterUnitsAndLoadsAnother() {
        signInWithSubject("13920000006");
        server.store().completedCards(uid("13920000006")).addAll(Arrays.asList("104", "105"));
        // Started the way its only starter (ExerciseResultActivity) starts it.
        LearnBookActivity picker = start(LearnBookActivity.class, new Intent().putExtra("type", "2"));
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.recyclerbook)).getAdapter().getItemCount());
        // Row 0 is the first chapter's heading, and rows 1 and 2 are its units. Tapping row 3
        // replaces the list with three rows, and row 2 of those opens unit 10003.
        assertEquals("第一章 会计概述", text(row(list, 0), R.id.tv_title));
        assertEquals("0/3", text(row(list, 1), R.id.tv_content));
        assertEquals("2/2", text(row(list, 2), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.iv_complate).getVisibility());

        row(list, 3).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("第一节 货币资金", text(row(list, 2), R.id.tv_title));
        row(list, 2).performClick();
        idle();
        Intent learn = nextIntent(picker, LearnActivity.class);
        assertEquals("10003", ((UnitBean) learn.getSerializableExtra("udata")).getId());
    }

    /**
     * As a guest, the start and sign entries start nothing and show the login dialog instead.
     */
    @Test
    public void learnTabEntriesNeedALoginThenOpenTheirScreens() {
        HostPrimaryActivity guest = host(0);
        click(guest, R.id.btn_start);
        click(guest, R.id.toolbar_sign);
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertNotNull(shown(LoginDialog.class));

        signInWithSubject("13920000008");
        // Messages came after the list was last read.
        SPUtil.putString("msg", "2000-01-01 00:00:00");
        HostPrimaryActivity host = host(0);
        ImageView msg = (ImageView) host.findViewById(R.id.toolbar_msg);
        waitFor(() -> imageRes(msg) == R.mipmap.main_learn_primary_msg_red_menu);
        View banner = host.findViewById(R.id.iv_banner);
        // The banner is clicked only once its data tag is set. The intent must carry the grade's
        // first seeded activity id.
        waitFor(() -> banner.getTag(R.id._dataobj) != null);
        click(host, R.id.iv_banner);
        Intent activity = nextIntent(host, SignWebActivity.class);
        // The grade's first activity (seeded with the card bags and sign-in).
        assertEquals(StubServer.str(server.store().seed("activities", "exam_id", "11").get(0), "id"), activity.getStringExtra("activity_id"));
        click(host, R.id.toolbar_sign);
        // The click does not start the sign screen synchronously, so the test waits until an
        // intent is queued; the screen receives a "model" extra.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertNotNull(nextIntent(host, SignNorActivity.class).getSerializableExtra("model"));
        click(host, R.id.toolbar_msg);
        nextIntent(host, MessageActivity.class);
        // Opening the message list turns the icon back to its plain form.
        assertEquals(R.mipmap.main_learn_primary_msg_menu, imageRes(msg));
        click(host, R.id.tv_bag);
        nextIntent(host, BagListActivity.class);
        click(host, R.id.tv_wrong);
        nextIntent(host, ErrorQuestionActivity.class);
        click(host, R.id.tv_lords);
        nextIntent(host, LordsMainActivity.class);
        click(host, R.id.toolbar_subject);
        nextIntent(host, AddressListActivity.class);
        // Nothing studied yet: start learning picks a book.
        click(host, R.id.btn_start);
        // With no cards studied, start learning opens the book screen with type "2".
        assertEquals("2", nextIntent(host, SubjectPrimaryActivity.class).getStringExtra("type"));
    }

    @Test
    public void firstUseGuideThenTheDailyPopupAtMostOnce() {
        signInWithSubject("13920000009");
        HostPrimaryActivity first = host(0);
        // 600 ms of idling lets the guide attach before it is looked up.
        idleFor(600);
        // First use: the guide, three highlights then two more; no popup over it.
        View guide = guide(first);
        assertNotNull(guide);
        guide.performClick();
        idle();
        View known = guide(first);
        assertNotNull(known);
        known.performClick();
        known.performClick();
        idle();
        assertNull(guide(first));
        settle();
        assertNull(shown(AppActiveDialog.class));

        // Next time: no guide, the grade's popup, at most once a day.
        HostPrimaryActivity second = host(0);
        waitFor(() -> shown(AppActiveDialog.class) != null);
        idleFor(600);
        assertNull(guide(second));
        shown(AppActiveDialog.class).getImageView().performClick();
        idle();
        // The popup's image opens the web screen with the grade's activity url under "url".
        assertEquals("https://app.example/activity/spring.html", nextIntent(second, DissWebActivity.class).getStringExtra("url"));
        assertNull(shown(AppActiveDialog.class));
        host(0);
        settle();
        assertNull(shown(AppActiveDialog.class));
    }

    @Test
    public void otherBookLoadsItsModulesAndAUnitWithoutCardsIsRefused() {
        signInWithSubject("13920000010");
        HostPrimaryActivity host = host(0);
        click(host, R.id.tv_book);
        SubjectPrimaryActivity books = next(host, SubjectPrimaryActivity.class);
        RecyclerView modules = (RecyclerView) books.findViewById(R.id.recycler);
        waitFor(() -> modules.getAdapter().getItemCount() == 2);
        RecyclerView carousel = (RecyclerView) books.findViewById(R.id.recyclerbook);
        row(carousel, 0);
        // Scrolling the carousel to the second book makes the module list load that book's
        // modules. The 2000 ms of idling lets the smooth scroll finish before the list is expected
        // to shrink to 1 row.
        carousel.smoothScrollToPosition(1);
        idleFor(2000);
        waitFor(() -> modules.getAdapter().getItemCount() == 1);
        assertEquals("总论", text(row(modules, 0), R.id.tv_content));
        row(modules, 0).performClick();
        idle();
        UnitPrimaryActivity units = next(books, UnitPrimaryActivity.class);
        RecyclerView list = (RecyclerView) units.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A unit with no cards reads 0/0. Clicking it shows a toast and starts no screen.
        assertEquals("0/0", text(row(list, 1), R.id.tv_percent));
        clickItem(list, 1);
        assertEquals("该章节没有知识卡。", lastToast());
        assertNull(shadowOf(units).getNextStartedActivity());
    }

    @Test
    public void oldHomeAndItsSidePanelLoadTheirData() {
        // The name is changed and saved on the device's copy of the user, and the side panel then
        // shows it.
        UserBean user = signInWithSubject("13920000011");
        user.setName("小周");
        user.save();
        String uid = uid("13920000011");
        server.store().completedCards(uid).addAll(Arrays.asList("101", "102"));
        answered(uid, "5001", true);
        OldHomeHost host = start(OldHomeHost.class);
        TextView task = (TextView) host.findViewById(R.id.tv_task);
        // Two mastered cards out of the grade's 8 read 2/8, and 2 of 8 is 25%.
        waitFor(() -> task.getText().toString().equals("2/8"));
        assertEquals("25%", text(host.getWindow().getDecorView(), R.id.tv_schedule));
        assertEquals("会计职称", text(host.getWindow().getDecorView(), R.id.tv_subject_name));
        assertEquals("初级", text(host.getWindow().getDecorView(), R.id.tv_subject_name_sub));
        assertEquals("小周", text(host.getWindow().getDecorView(), R.id.tv_nav_name));
        // 1 of 9 questions right: 11.1 points, shown rounded up as the wave's level.
        View wave = host.findViewById(R.id.dynamic);
        waitFor(() -> {
            idleFor(500);
            // The wave level is a float, compared within 0.001. One right question out of 9 is
            // 11.1, rounded up to 12, which gives 0.12. The estimate entry passes the same 12 as
            // "percent".
            return Math.abs((float) ReflectionHelpers.getField(wave, "mWaterLevelRatio") - 0.12f) < 0.001f;
        });
        click(host, R.id.lyt_estimate);
        assertEquals(12f, nextIntent(host, LearnHistoryActivity.class).getFloatExtra("percent", 0), 0.001f);
        click(host, R.id.tv_nav_mybag);
        nextIntent(host, BagListActivity.class);
    }

    @Test
    public void oldBookChapterUnitListsLoad() {
        signInWithSubject("13920000012");
        // Nothing starts the old list; each of its screens opens the next.
        SubjectActivity subjects = start(SubjectActivity.class);
        RecyclerView books = (RecyclerView) subjects.findViewById(R.id.recycler);
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        clickItem(books, 0);
        ChapterActivity chapters = next(subjects, ChapterActivity.class);
        RecyclerView modules = (RecyclerView) chapters.findViewById(R.id.recycler);
        waitFor(() -> modules.getAdapter().getItemCount() == 2);
        clickItem(modules, 1);
        UnitActivity units = next(chapters, UnitActivity.class);
        RecyclerView list = (RecyclerView) units.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("第一节 货币资金", text(row(list, 0), R.id.tv_title));
    }

    /**
     * Swatch 3 is stored as theme "3", reaches the listener, and sets the app's theme color to
     * BaseDic's color for "3". An empty activation code shows a tip in the dialog. An entered code
     * is refused with a toast, and the dialog stays open.
     */
    @Test
    public void themeDialogKeepsTheSwatchAndActivationCodesAreRefused() {
        signInWithSubject("13920000013");
        HostPrimaryActivity host = host(0);
        // Nothing in the app shows these two dialogs; they are shown over the Learn tab here.
        ThemeDialog themes = new ThemeDialog(host);
        View[] picked = new View[1];
        themes.setListener(v -> picked[0] = v);
        themes.show();
        idle();
        // Choosing the swatch at position 3 is what stores theme "3" in SPUtil.
        clickItem((RecyclerView) themes.getWindow().getDecorView().findViewById(R.id.recycler), 3);
        assertEquals("3", SPUtil.getString("theme"));
        assertNotNull(picked[0]);
        assertEquals(BaseDic.getThemeColor("3"), UniApplication.getInstance().getThemeColor());
        themes.dismiss();

        AppEditDialog dialog = new AppEditDialog(host);
        dialog.show();
        idle();
        View content = dialog.getWindow().getDecorView();
        content.findViewById(R.id.btn_submit).performClick();
        idle();
        // With the field empty, the tip appears inside the dialog and no toast is expected.
        assertEquals("请输入激活码", text(content, R.id.tv_tip));

        ((EditText) content.findViewById(R.id.et_num)).setText("HCQQ-2019-0001");
        content.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "激活码无效".equals(lastToast()));
        assertTrue(dialog.isShowing());
        // getBoolean defaults to false, so the assertion holds whether "auth" was never written or
        // was written as false.
        assertFalse(SPUtil.getBoolean("auth", false));
    }
}
