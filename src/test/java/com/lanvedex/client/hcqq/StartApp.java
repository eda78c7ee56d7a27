/*
 * Runs the app's launch path once under Robolectric with native graphics and prints what ends up
 * on screen. Without a hcqq.host property, it starts a StubServer and sets its host and websocket
 * addresses as system properties before any activity is built. It resolves the launcher activity
 * through the package manager and runs it. It then lets 1600 ms of main-looper time pass and
 * follows at most one started activity. Finally it prints every visible non-empty text and tries
 * to save a 1080 by 1920 PNG of the final screen.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The README's start command: the server stand-in (or the one -Dhcqq.host names), the manifest's
 * LAUNCHER activity, the splash's routing, then the screen that shows and its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("hcqq.host") == null) {
            StubServer server = StubServer.start(0);
            System.setProperty("hcqq.host", server.host());
            System.setProperty("hcqq.websocket", server.websocket());
        }
        // setPackage limits resolution to this application's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first match is used if several activities carry the category; an empty result
        // gives null, which the assert reports with a message instead of a NullPointerException.
        String name = found.isEmpty() ? null : found.get(0).activityInfo.name;
        assertNotNull("no LAUNCHER activity in the manifest", name);
        // asSubclass throws if the manifest names a class that is not an Activity, and
        // setClassName makes the launch intent explicit before setup runs the lifecycle through
        // resume.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                launcher.setClassName(RuntimeEnvironment.getApplication(), name)).setup().get();
        // 1600 ms of looper time lets delayed posts fire; it exceeds the 1500 ms that
        // StartPathTest waits for the same routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // getNextStartedActivity removes the intent it returns, and only this one hop is followed,
        // so any further redirect is not shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // idle runs tasks posted while the new screen was set up without advancing the clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        try {
            // EXACTLY specs force the decor view to the full 1080 by 1920 frame whatever its
            // layout params ask for.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } catch (Throwable e) {
            System.out.println("No screenshot in this graphics mode: " + e);
        }
    }

    /**
     * Walks the tree depth-first in child order; an INVISIBLE or GONE view cuts off its whole
     * subtree, so hidden texts are never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
