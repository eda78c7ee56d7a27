package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.widget.TipEditText;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueMainFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("hcqq.host", server.host());
            System.setProperty("hcqq.websocket", server.websocket());
        }
    }

    /**
     * ButterKnife's click debouncing is re-enabled by a posted task. The countdowns are
     * process-wide threads: they are detached from this test's screens and stopped, and a stopped
     * one still ends its current tick, so the test waits for that, and no tick reaches the next test.
     */
    @After
    public void idleAfter() {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownUtil countDown = CountDownUtil.getInstance();
        for (String type : new String[]{CountDownUtil.VERIFIY_TYPE, CountDownUtil.VERIFIY_EDIT_TYPE, CountDownUtil.EXAM_TYPE,
                CountDownUtil.VIDEO_TYPE, CountDownUtil.BATTLE_TYPE, CountDownUtil.LORDS_TYPE}) {
            if (countDown.getRunnable(type) != null) {
                countDown.initRunnable(null, type);
                countDown.Stop(type);
            }
        }
        waitFor(() -> !countDownRunning());
    }

    private static boolean countDownRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(CountDownUtil.CountDownRunnable.class.getName())) return true;
            }
        }
        return false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main thread until the condition holds (the network runs on worker threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The main screen's Q&A tab. */
    protected static IssueMainFragment qaTab(HostPrimaryActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof IssueMainFragment) return (IssueMainFragment) f;
        }
        throw new AssertionError("no Q&A tab");
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that 'from' started, which must be of class 'expected'. */
    protected static Intent nextIntent(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return start(expected, nextIntent(from, expected));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void type(EditText editText, String text) {
        editText.requestFocus();
        editText.setText(text);
        idle();
    }

    /** Waits for the next screen that 'from' starts (after a network reply). */
    protected static Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Intent waitForNextForResult(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return next[0].intent;
    }

    /** The screen 'from' (or one of its fragments) started for a result, checking its class. */
    protected static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> expected) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        // Robolectric also keeps it among the plain started activities: take it off there too, so a
        // later wait for the next screen does not find it.
        Intent plain = shadowOf(from).peekNextStartedActivity();
        if (plain != null && plain.filterEquals(next.intent)) shadowOf(from).getNextStartedActivity();
        return next;
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void clickDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        idle();
    }

    /** The shown view under 'view' whose text is 'label', or null. */
    protected static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags the list by touch as a user does (down reloads, up loads the next page) and waits for the reply. */
    protected static void pull(PullToRefreshBase<?> view, boolean down) {
        if (view.getRefreshableView() instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view.getRefreshableView();
            list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        } else {
            view.getRefreshableView().scrollTo(0, 0);
        }
        view.requestLayout();
        idle();
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2, sign = down ? 1 : -1;
        float[] ys = {y, y + sign * 60, y + sign * 90, y + sign * 800};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0);
        view.dispatchTouchEvent(up);
        up.recycle();
        assertTrue("no reload: " + view.getState(), view.isRefreshing() || !down);
        waitFor(() -> !view.isRefreshing());
    }

    /** Row 'position' of a list once it is laid out (tall enough for every row the tests use). */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps row 'position' of a list once it is laid out. */
    protected static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** The text of the TextView 'id' under 'root'. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The message a TipEditText shows under its field. */
    protected static String tipOf(Activity activity, int tipEditId) {
        return ((TextView) activity.findViewById(tipEditId).findViewById(R.id.tv_tip)).getText().toString();
    }

    protected static EditText field(Activity activity, int tipEditId) {
        return ((TipEditText) activity.findViewById(tipEditId)).getView();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user that the server knows, signed in on this device. */
    protected static UserBean signIn(String phone, String password) {
        server.store().addUser(phone, password);
        UserBean user = new UserBean();
        user.setUserId(server.store().userByPhone(phone).uid);
        user.setPhone(phone);
        user.save();
        SPUtil.putBoolean("guide", false);
        return user;
    }

    /** A signed-in user who chose grade 11 (会计职称 初级), the grade the seed data fills. */
    protected static UserBean signInWithSubject(String phone) {
        UserBean user = signIn(phone, "abc12345");
        Store.User stored = server.store().userByPhone(phone);
        stored.subject = "11";
        stored.subjectName = "会计职称";
        stored.grade = "初级";
        user.setSubject("11");
        user.setSubjectName("会计职称");
        user.setGrade("初级");
        user.save();
        return user;
    }

    /** The main screen as the launcher opens it for that user, showing tab 'index' (0-3). */
    protected static HostPrimaryActivity host(int index) {
        HostPrimaryActivity host = start(HostPrimaryActivity.class);
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        click(host, tabs[index]);
        return host;
    }
}
