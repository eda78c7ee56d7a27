/*
 * Starts four activities with Robolectric, each given a single extra, and checks that none has
 * begun finishing. For the sign and socket screens, it then checks that the page their web view
 * last loaded is an asset packaged in the app.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanvedex.client.hcqq.base.view.activity.DissWebVideoActivity;
import com.lanvedex.client.hcqq.base.view.activity.WebSocketActivity;
import com.lanvedex.client.hcqq.base.view.widget.dplay.PlayActivity;
import com.lanvedex.client.hcqq.sign.view.SignActivity;

import org.junit.Test;

import java.io.IOException;

/** The declared screens that no code starts still open with the extras they read. */
public class UnstartedScreensTest extends AppTestBase {

    @Test
    public void olderScreensOpen() throws IOException {
        signInWithSubject("13980000001");
        String page = server.host() + "/Quan/share/activity1.html";
        Activity[] screens = {
                start(DissWebVideoActivity.class, new Intent().putExtra("url", page)),
                start(PlayActivity.class, new Intent().putExtra("url", page)),
                start(SignActivity.class, new Intent().putExtra("type", "rule")),
                start(WebSocketActivity.class, new Intent().putExtra("data", page)),
        };
        for (Activity screen : screens) {
            // The simple class name is the assertion message, so a failure names the screen that
            // finished.
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        // the bundled pages that the sign activity and the socket page load are in the app
        for (Activity screen : new Activity[]{screens[2], screens[3]}) {
            String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
            // Removing the asset-URL prefix leaves the path inside the assets folder.
            // AssetManager.open throws an IOException when no such asset exists, which fails the
            // test. The stream is closed at once because only its existence matters.
            screen.getAssets().open(url.replace("file:///android_asset/", "")).close();
        }
    }
}
