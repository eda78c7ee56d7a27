/*
 * Checks the launch screen's routing, the first-run guide and the entry-choice screen.
 * routeFromSplash starts a fresh launch screen each time, advances 1500 ms, asserts that it
 * finishes and returns the intent it started. The routing test calls it four times, adding one
 * piece of state before each later call: the guide flag, a sign-in, then a saved subject. Each
 * expected target therefore depends on the steps before it, and reordering them changes the
 * outcome.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.GuideActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.LaunchActivity;
import com.lanvedex.client.hcqq.base.view.activity.LoginPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.OptActivity;
import com.lanvedex.client.hcqq.base.view.activity.RegisterPrimaryActivity;

import org.junit.Test;

/** Jobs 1-3 of the start path: the splash routes, the first-run guide and the entry choice. */
public class StartPathTest extends AppTestBase {

    private Intent routeFromSplash() {
        LaunchActivity launch = start(LaunchActivity.class);
        idleFor(1500);
        assertTrue(launch.isFinishing());
        // The returned intent is taken off the queue; a null here would fail callers at
        // getComponent.
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void splashRoutesByGuideLoginAndSubject() {
        // With no guide flag written yet, the launch screen expects to show the guide.
        assertEquals(GuideActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // A false guide flag marks the guide as seen, so routing moves on to the entry choice.
        SPUtil.putBoolean("guide", false);
        assertEquals(OptActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        signIn("13900000001", "abc12345");
        // Signed in but with no subject, the user is sent to choose a region.
        assertEquals(AddressListActivity.class.getName(), routeFromSplash().getComponent().getClassName());

        // A subject saved on the user info is what sends the route to the main screen.
        UniApplication.getInstance().getUserInfo().setSubject("11");
        UniApplication.getInstance().getUserInfo().save();
        assertEquals(HostPrimaryActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void guideShowsThreePagesAndSkipsToEntry() {
        GuideActivity guide = start(GuideActivity.class);
        // Opening the guide alone writes guide = false; the default of true makes a missing key
        // fail.
        assertFalse(SPUtil.getBoolean("guide", true));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.launcher_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The page count and the dot indicators must both be 3.
        assertEquals(3, ((ViewGroup) guide.findViewById(R.id.launcher_viewpager_dotgroup)).getChildCount());

        click(guide, R.id.tv_skip);
        nextIntent(guide, OptActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void entryChoiceOpensLoginOrRegister() {
        Activity opt = start(OptActivity.class);
        click(opt, R.id.btn_login);
        nextIntent(opt, LoginPrimaryActivity.class);

        // A new instance gives the second button its own queue of started intents, apart from the
        // first screen's.
        opt = start(OptActivity.class);
        click(opt, R.id.btn_casual);
        nextIntent(opt, RegisterPrimaryActivity.class);
    }
}
