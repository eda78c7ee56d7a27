/*
 * Checks card bags, daily sign-in, activity pages, and the course tab's web pages for video,
 * orders and sharing. Each test signs in a fresh user with grade 11, so the server's seed data
 * applies. The helpers at the end open screens the way the app does: the Learn tab's bag list, or
 * a course-tab link passed to the WebViewClient. Each next screen is then started from the intent
 * Robolectric recorded. bridge returns the javatojs object a page script calls, so tests invoke
 * its methods directly. Side effects are read back from server.store(): orders, bags, sign days,
 * invites, answers and files.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.lanvedex.client.hcqq.bag.view.activity.BagDetailsActivity;
import com.lanvedex.client.hcqq.bag.view.activity.BagListActivity;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.AliPayEntryActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebOrderActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebVideo2Activity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseActivity;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseResultPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.sign.view.SignNorActivity;
import com.lanvedex.client.hcqq.sign.view.SignWebActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import stubserver.Store;

/** Card bags, sign-in, activity pages, the course tab with its video, in-page orders and share. */
public class BagCourseTest extends AppTestBase {

    @Test
    public void unownedBagOffersPurchaseAndStaysUnpaid() {
        UserBean user = signInWithSubject("13970000001");
        // Row 0 of the bag list is the priced bag whose orders carry package id 301 below.
        BagDetailsActivity details = openBag(0);
        assertEquals("实务冲刺", text(details, R.id.tv_title));
        assertEquals("立即购买 \u00A519.9", text(details, R.id.btn_pay));

        click(details, R.id.btn_pay);
        // The pay dialog offers Alipay and WeChat; the Alipay choice creates an order and opens
        // the pay result screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_ali).performClick();
        AliPayEntryActivity result = start(AliPayEntryActivity.class, waitStarted(details, AliPayEntryActivity.class));
        // The order is never paid, so the result screen reports failure.
        assertEquals("支付失败", text(result, R.id.tv_result));

        click(details, R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_wx).performClick();
        // The WeChat choice ends in a toast asking the user to install WeChat, and no screen
        // opens.
        waitFor(() -> "请先安装微信。".equals(lastToast()));

        List<Store.Order> orders = orders(user);
        // Each pay attempt created its own order, so two attempts leave two unpaid orders for 301
        // and no owned bag.
        assertEquals(2, orders.size());
        for (Store.Order order : orders) {
            assertEquals("301", order.packageId);
            assertFalse(order.paid);
        }
        assertTrue(server.store().bags(user.getUserId()).isEmpty());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void paidBagOpensItsCardsAndQuestions() {
        UserBean user = signInWithSubject("13970000002");
        final BagDetailsActivity details = openBag(0);
        click(details, R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_ali).performClick();
        waitStarted(details, AliPayEntryActivity.class);

        // The billing stand-in answers unpaid; here the test pays the order, and the pay result
        // screen reports the success as the pay SDK's success would open it.
        orders(user).get(0).paid = true;
        start(AliPayEntryActivity.class, new Intent().putExtra("isSucc", true));
        // The success screen makes the details screen ask the server again; once the reply shows
        // the bag as owned, the start button appears. The reply comes from a worker thread, hence
        // the wait.
        waitFor(() -> details.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        assertEquals("开始学习", text(details, R.id.btn_submit));
        assertEquals(View.GONE, details.findViewById(R.id.btn_pay).getVisibility());
        assertTrue(server.store().bags(user.getUserId()).contains("301"));

        click(details, R.id.btn_submit);
        final LearnActivity learn = next(details, LearnActivity.class);
        final ViewPager cards = (ViewPager) learn.findViewById(R.id.viewpager);
        // In the seed data, bag 301 has two cards.
        waitFor(() -> cards.getAdapter().getCount() == 2);

        // tv_btn on the card screen opens the exercise for these cards.
        click(learn, R.id.tv_btn);
        final ExerciseActivity exercise = next(learn, ExerciseActivity.class);
        final ViewPager questions = (ViewPager) exercise.findViewById(R.id.viewpager);
        waitFor(() -> questions.getAdapter().getCount() == 1);
        idle();
        // Tapping option 0 answers the single question and opens the result screen; the app then
        // posts the answer to the server.
        clickItem((RecyclerView) exercise.findViewById(R.id.recycler), 0);
        next(exercise, ExerciseResultPrimaryActivity.class);
        // The server and its answer list are static and shared by every test in the run, so the
        // wait also checks that the last answer belongs to this user.
        waitFor(() -> !server.store().answers().isEmpty() && user.getUserId().equals(lastAnswer().get("uid").getAsString()));
        assertEquals("5005", lastAnswer().get("question_id").getAsString());
        assertEquals("1", lastAnswer().get("status").getAsString());
    }

    @Test
    public void dailySignCountsDaysOnTheServerAndTakesAPhoto() {
        String phone = "13970000003";
        UserBean user = signInWithSubject(phone);
        String uid = user.getUserId();
        // A sign day recorded for yesterday gives a streak of 1 before today's sign.
        server.store().signDays(uid).add(LocalDate.now().minusDays(1).toString());
        // 101 mastered on an earlier day, 102 today before the sign screen first opens
        server.store().completedCards(uid).add("101");
        // Two cards mastered and eight in total give progress 2/8; only card 102 was mastered
        // today, so today's count is one card.
        server.store().master(uid, "102");
        HostPrimaryActivity host = host(0);
        click(host, R.id.toolbar_sign);
        // The host only records the start of the sign screen; the test launches that screen from
        // the recorded intent.
        final SignNorActivity sign = start(SignNorActivity.class, waitStarted(host, SignNorActivity.class));
        assertEquals("已连续签到1天", text(sign, R.id.tv_tip));
        assertEquals("学习进度2/8", text(sign, R.id.tv_xxjd));
        assertEquals("1张", text(sign, R.id.tv_jrwc));
        assertEquals("1天", text(sign, R.id.tv_jcxx));
        assertEquals("打卡", text(sign, R.id.tv_sign));

        click(sign, R.id.tv_sign);
        // Signing today makes the streak 2 (yesterday plus today) and leaves the button disabled.
        waitFor(() -> "已打卡".equals(text(sign, R.id.tv_sign)));
        assertFalse(sign.findViewById(R.id.tv_sign).isEnabled());
        assertEquals("已连续签到2天", text(sign, R.id.tv_tip));
        assertEquals("2天", text(sign, R.id.tv_jcxx));
        assertTrue(server.store().signDays(uid).contains(LocalDate.now().toString()));

        // the optional photo: picked, uploaded as the user's head and shown
        shadowOf(UniApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(sign, R.id.iv_head);
        // This uses the class's own find by type, not the find by text from AppTestBase, to reach
        // the chooser's list.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The first chooser item starts the photo picker for a result.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(sign).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // picture writes an 8×8 PNG; the picker's own newIntent builds the result, with a limit of
        // one photo and this single path.
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture("sign.png")));
        shadowOf(sign).receiveResult(pick.intent, Activity.RESULT_OK, BGAPhotoPickerActivity.newIntent(sign, null, 1, picked));
        // Advancing the looper clock by 200 ms runs delayed main-thread work posted after the
        // result, before waiting for the upload.
        idleFor(200);
        final Store.User stored = server.store().userByPhone(phone);
        // The upload is complete once the server's head path is set and equals the head stored in
        // the app's user.
        waitFor(() -> !stored.head.isEmpty() && stored.head.equals(UniApplication.getInstance().getUserInfo().getHead()));
        assertTrue(server.store().files().get(stored.head).length > 0);
    }

    @Test
    public void activityPageFromTheBannerAndFromAFreeBag() {
        UserBean user = signInWithSubject("13970000004");
        String uid = user.getUserId();
        HostPrimaryActivity host = host(0);
        final View banner = host.findViewById(R.id.iv_banner);
        // Opening the Learn tab loads the banner data into the banner's tag. It also records an
        // invite under the key uid + "/11" (the user's exam) with the phone as its value.
        waitFor(() -> banner.getTag(R.id._dataobj) != null
                && "13970000004".equals(server.store().invites().get(uid + "/11")));
        click(host, R.id.iv_banner);
        Intent page = waitStarted(host, SignWebActivity.class);
        // The banner entry is an activity, so it opens the activity page with activity_id 401.
        assertEquals("401", page.getStringExtra("activity_id"));
        SignWebActivity web = start(SignWebActivity.class, page);
        WebView view = (WebView) web.findViewById(R.id.webview);
        // DissWebActivity appends uid, exam_id and type=android to the page link before loading
        // it.
        assertEquals("https://app.example/activity/invite.html?uid=" + uid + "&exam_id=11&type=android", shadowOf(view).getLastLoadedUrl());
        // With an activity_id present, SignWebActivity.initData sends the invite request, which
        // the server keeps under uid + "/401".
        waitFor(() -> server.store().invites().containsKey(uid + "/401"));
        ((DissWebActivity) shadowOf(view).getJavascriptInterface("javatojs")).onBack();
        idle();
        assertTrue(web.isFinishing());

        // the bag offered free during that activity opens the same page
        BagDetailsActivity details = openBag(1);
        // During activity 401, bag row 1 is offered free: the get button shows and the pay button
        // is disabled.
        assertEquals("免费获取", text(details, R.id.btn_submit));
        assertFalse(details.findViewById(R.id.btn_pay).isEnabled());
        click(details, R.id.btn_submit);
        page = nextIntent(details, SignWebActivity.class);
        assertEquals("401", page.getStringExtra("activity_id"));
        // The intent carries the bare activity link; the uid and exam query is added only when the
        // page loads it.
        assertEquals("https://app.example/activity/invite.html", page.getStringExtra("url"));
    }

    @Test
    public void courseTabOpensCoursePagesThatTheirPagesDrive() {
        UserBean user = signInWithSubject("13970000005");
        HostPrimaryActivity host = host(2);
        WebView tab = (WebView) host.findViewById(R.id.webview);
        // The course tab's own page is loaded with the user's uid and exam 11 in its query.
        assertTrue(shadowOf(tab).getLastLoadedUrl().contains("uid=" + user.getUserId() + "&exam_id=11"));

        // a course link opens a course page, a link with is_player the video page
        shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "http://app.example/live/pages/course/detail.html?id=7");
        // The tab's WebViewClient intercepts course links and starts a course page instead of
        // navigating in place.
        DissWebActivity course = next(host, DissWebActivity.class);
        WebView page = (WebView) course.findViewById(R.id.webview);
        assertEquals("http://app.example/live/pages/course/detail.html?id=7&uid=" + user.getUserId() + "&exam_id=11&type=android",
                shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.example/live/pages/course/video.html?id=7&is_player=1");
        // A link with is_player starts the video page, and an order link starts the order page;
        // only the started intents are checked here.
        nextIntent(course, DissWebVideo2Activity.class);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.example/live/pages/order/order.html?id=7");
        nextIntent(course, DissWebOrderActivity.class);

        // the page's back button closes it
        bridge(course).onBack();
        idle();
        assertTrue(course.isFinishing());
    }

    @Test
    public void videoPagePlaysPausesGoesFullScreenAndEndsTheTrial() {
        signInWithSubject("13970000006");
        // The controller is kept so the test can drive this page's lifecycle later.
        ActivityController<DissWebVideo2Activity> first = videoPage();
        final DissWebVideo2Activity video = first.get();
        View overlay = video.findViewById(R.id.lyt_play);
        final AliyunVodPlayerView player = (AliyunVodPlayerView) video.findViewById(R.id.video_view);

        // a replay with a 5 s trial for a non-VIP viewer
        bridge(video).onPlay("2", Base64.encodeToString("http://media.example/v/7.mp4".getBytes(), Base64.DEFAULT), "", "0", "5", "v7");
        // After onPlay the player is prepared but not playing; the overlay stays visible until the
        // user taps it.
        idle();
        assertEquals(IAliyunVodPlayer.PlayerState.Prepared, player.getPlayerState());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        idle();
        // Tapping the overlay starts playback and hides the overlay.
        assertTrue(player.isPlaying());
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        click(video, R.id.alivc_player_state);
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, player.getPlayerState());
        // The state button toggles between paused and playing.
        click(video, R.id.alivc_player_state);
        assertTrue(player.isPlaying());
        click(video, R.id.alivc_screen_mode);
        assertEquals(AliyunScreenMode.Full, player.getScreenMode());
        // Full-screen mode also requests landscape orientation from the sensor.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());

        // another video page opened from this one and closed again: the trial still holds here
        WebView page = (WebView) video.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.example/live/pages/course/video.html?id=8&is_player=1");
        // These steps run the lifecycle Android runs when one page covers another. The first page
        // pauses and stops, the second is set up and fully destroyed, and then the first restarts.
        // The second page's teardown must leave the first player playing.
        first.pause().stop();
        Robolectric.buildActivity(DissWebVideo2Activity.class, nextIntent(video, DissWebVideo2Activity.class)).setup().pause().stop().destroy();
        first.restart().resume();
        assertTrue(player.isPlaying());

        // past the trial: back to the small screen, stopped, and told to buy
        idleFor(6000);
        waitFor(() -> dialogWith("试看结束，请购买课程继续观看。") != null);
        // Ending the trial drops full screen and stops the player.
        assertEquals(AliyunScreenMode.Small, player.getScreenMode());
        assertFalse(player.isPlaying());
    }

    @Test
    public void orderPageStaysUnpaidWithAlipayOrWeChat() {
        signInWithSubject("13970000007");
        DissWebActivity course = coursePage();
        WebView page = (WebView) course.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.example/live/pages/order/order.html?id=7");
        final DissWebOrderActivity order = next(course, DissWebOrderActivity.class);
        WebView orderPage = (WebView) order.findViewById(R.id.webview);

        // With type "1" and an Alipay order string, the page's pay call opens the pay result
        // screen.
        bridge(order).onPay("app_id=2019000000000000&out_trade_no=C7&total_amount=99.00&sign=stub", "1", "7", "C7");
        AliPayEntryActivity result = start(AliPayEntryActivity.class, waitStarted(order, AliPayEntryActivity.class));
        assertEquals("支付失败", text(result, R.id.tv_result));
        // Since the order is unpaid, the result screen offers to pay again.
        assertEquals("重新支付", text(result, R.id.btn_submit));

        // With type "0", the call carries WeChat pay parameters.
        bridge(order).onPay("{\"appid\":\"wx0\",\"partnerid\":\"1900000000\",\"prepayid\":\"wxC8\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"stub\"}", "0", "8", "C8");
        waitFor(() -> "请先安装微信。".equals(lastToast()));
        // The WeChat route opens no screen, and no payOrder script is evaluated on the page;
        // String.valueOf guards against no script having run at all.
        assertTrue(shadowOf(order).getNextStartedActivity() == null);
        assertFalse(String.valueOf(shadowOf(orderPage).getLastEvaluatedJavascript()).contains("payOrder"));
    }

    @Test
    public void coursePageSharesTheChosenPlatformAndLink() {
        signInWithSubject("13970000008");
        // Clearing the recorded share means the wait below can only see the share this test makes.
        ShareAction.clearLastShare();
        DissWebActivity course = coursePage();
        // Arguments are title, text, link and an empty image; the call opens the platform chooser.
        bridge(course).onMenuShare("会计实务精讲", "第一章 会计概述", "http://app.example/live/share/7.html", "");
        idle();
        RecyclerView platforms = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // Row 1 of the chooser maps to WeChat Moments, as the assertion below checks.
        clickItem(platforms, 1);
        waitFor(() -> ShareAction.getLastShare() != null);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        assertEquals("http://app.example/live/share/7.html", ShareAction.getLastShare().getUrl());
        assertEquals("会计实务精讲", ShareAction.getLastShare().getTitle());
    }

    @Test
    public void bagDetailsGatesPurchaseOnThePaidOrder() throws Exception {
        UserBean user = signInWithSubject("13970000009");
        // the Learn banner of a bag passes only its id
        final BagDetailsActivity details = start(BagDetailsActivity.class, new Intent().putExtra("id", "301"));
        // With only an id, the details screen fills in title and price from the server reply,
        // hence the wait.
        waitFor(() -> "立即购买 \u00A519.9".equals(text(details, R.id.btn_pay)));
        assertEquals("实务冲刺", text(details, R.id.tv_title));

        // another app's pay broadcast does not reach the screen
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(UniApplication.getInstance().getPackageManager()).installPackage(other);
        // The broadcast comes from another package's context, and the screen does not react to it:
        // no result is set, so it stays RESULT_CANCELED.
        UniApplication.getInstance().createPackageContext("com.example.other", 0).sendBroadcast(new Intent("com.ectc.client.hcqq.payflag"));
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());

        // the app's own pay broadcast, with no paid order of this bag: the server refuses
        UniApplication.getInstance().sendBroadcast(new Intent("com.ectc.client.hcqq.payflag"));
        // The app's own pay broadcast makes the screen ask the server to confirm the order; with
        // no paid order for 301 the server refuses.
        waitFor(() -> "订单未支付".equals(lastToast()));
        assertTrue(server.store().bags(user.getUserId()).isEmpty());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_pay).getVisibility());

        // a free bag outside any activity is not offered
        BagDetailsActivity coming = start(BagDetailsActivity.class, new Intent().putExtra("id", "303"));
        // Bag 303 is free but not part of any running activity, so both buttons are hidden and a
        // coming-soon tip is shown.
        waitFor(() -> "敬请期待".equals(text(coming, R.id.tv_tip)));
        assertEquals(View.GONE, coming.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, coming.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void secondSignTheSameDayIsRefused() {
        signInWithSubject("13970000010");
        HostPrimaryActivity host = host(0);
        click(host, R.id.toolbar_sign);
        Intent first = waitStarted(host, SignNorActivity.class);
        click(host, R.id.toolbar_sign);
        // Two taps record two sign screen starts, which the test opens side by side.
        Intent second = waitStarted(host, SignNorActivity.class);
        final SignNorActivity a = start(SignNorActivity.class, first);
        final SignNorActivity b = start(SignNorActivity.class, second);
        click(a, R.id.tv_sign);
        waitFor(() -> "已打卡".equals(text(a, R.id.tv_sign)));
        click(b, R.id.tv_sign);
        waitFor(() -> "今天已经打过卡了".equals(lastToast()));
        // The server accepts one sign per day, so this user, who had no earlier days, ends with
        // exactly one.
        assertEquals(1, server.store().signDays(server.store().userByPhone("13970000010").uid).size());
    }

    @Test
    public void liveVideoNeedsVipAndAVipReplayHasNoTrialLimit() {
        signInWithSubject("13970000012");
        DissWebVideo2Activity video = videoPage().get();
        final AliyunVodPlayerView player = (AliyunVodPlayerView) video.findViewById(R.id.video_view);
        // Type "1" with VIP flag "0" is a live stream for a non-VIP viewer, so tapping play shows
        // the buy dialog instead of playing.
        bridge(video).onPlay("1", Base64.encodeToString("http://media.example/live/7".getBytes(), Base64.DEFAULT), "", "0", "5", "v7");
        idle();
        click(video, R.id.lyt_play);
        assertNotNull(dialogWith("请先购买该课程。"));
        assertFalse(player.isPlaying());
        dialogWith("请先购买该课程。").dismiss();

        // VIP flag "1" on a replay means the 5-second trial does not apply: 8 s later it is still
        // playing and no trial-end dialog has appeared.
        bridge(video).onPlay("2", Base64.encodeToString("http://media.example/v/8.mp4".getBytes(), Base64.DEFAULT), "", "1", "5", "v8");
        idle();
        click(video, R.id.lyt_play);
        assertTrue(player.isPlaying());
        idleFor(8000);
        assertTrue(player.isPlaying());
        assertTrue(dialogWith("试看结束，请购买课程继续观看。") == null);
    }

    // ---- helpers ----

    /** The bag list as the Learn tab opens it, then the details of row 'position'. */
    private static BagDetailsActivity openBag(int position) {
        Activity host = host(0);
        click(host, R.id.tv_bag);
        BagListActivity list = next(host, BagListActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler);
        // The seed data holds three bags; waiting for all of them means the tapped row exists.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        clickItem(rows, position);
        return next(list, BagDetailsActivity.class);
    }

    /** The course page the course tab opens for a course link. */
    private static DissWebActivity coursePage() {
        HostPrimaryActivity host = host(2);
        WebView tab = (WebView) host.findViewById(R.id.webview);
        // Passing the link to the tab's WebViewClient acts as the page navigating to it; next then
        // starts the course page from the recorded intent.
        shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "http://app.example/live/pages/course/detail.html?id=7");
        return next(host, DissWebActivity.class);
    }

    /** The video page the course tab opens for a link with is_player. */
    private static ActivityController<DissWebVideo2Activity> videoPage() {
        HostPrimaryActivity host = host(2);
        WebView tab = (WebView) host.findViewById(R.id.webview);
        shadowOf(tab).getWebViewClient().shouldOverrideUrlLoading(tab, "http://app.example/live/pages/course/video.html?id=7&is_player=1");
        // The controller is returned, not the activity, so callers can drive its lifecycle
        // further.
        return Robolectric.buildActivity(DissWebVideo2Activity.class, nextIntent(host, DissWebVideo2Activity.class)).setup();
    }

    /** What the page's script calls: the activity's javatojs bridge. */
    private static DissWebActivity bridge(DissWebActivity activity) {
        WebView view = (WebView) activity.findViewById(R.id.webview);
        // The javatojs interface registered on the WebView is the activity itself, so casting it
        // and calling its methods does what the page script does.
        return (DissWebActivity) shadowOf(view).getJavascriptInterface("javatojs");
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and includes the root; it returns the first view of that type,
        // or null if there is none.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A dialog on screen that shows this text, or null. */
    private static Dialog dialogWith(String text) {
        // Only dialogs still showing count, so one that was shown and then dismissed is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    private static String picture(String name) {
        try {
            // The image file goes in the app's files directory.
            File file = new File(UniApplication.getInstance().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (IOException e) {
            // The IOException is rethrown as an AssertionError so that callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    /** Waits until 'from' started a screen of class 'expected' and returns its intent. */
    private static Intent waitStarted(final Activity from, Class<?> expected) {
        // Peeking leaves the intent in place for nextIntent to take, so a screen of the wrong
        // class fails the class assertion instead of timing out.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return nextIntent(from, expected);
    }

    private static List<Store.Order> orders(UserBean user) {
        List<Store.Order> out = new ArrayList<>();
        // The order map holds orders from every user and test, so only this user's orders are
        // kept.
        for (Store.Order o : server.store().orders().values()) if (o.uid.equals(user.getUserId())) out.add(o);
        return out;
    }

    private static com.google.gson.JsonObject lastAnswer() {
        List<com.google.gson.JsonObject> a = server.store().answers();
        // Callers must first check that the list is non-empty; the test above waits for that
        // before reading.
        return a.get(a.size() - 1);
    }
}
