/*
 * Robolectric tests for the Mine tab and the account screens it leads to: profile, settings,
 * releases, feedback, messages, favourites, the wrong-question book, push handling and the
 * sign-up, reset and login screens. Each test signs in a user with its own phone number, then
 * drives screens by clicks and typed text and checks what the app shows and what the server's
 * store records. Robolectric only records the intents an activity starts, so each test reads the
 * next intent and launches the screen itself, keeping a controller where it later needs
 * pause/resume or onNewIntent. Results from screens started for a result are delivered by hand.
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
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.AboutActivity;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.activity.ErrorQuestionActivity;
import com.lanvedex.client.hcqq.base.view.activity.ErrorResultActivity;
import com.lanvedex.client.hcqq.base.view.activity.FavoriteActivity;
import com.lanvedex.client.hcqq.base.view.activity.FeedbackActivity;
import com.lanvedex.client.hcqq.base.view.activity.ForgotActivity;
import com.lanvedex.client.hcqq.base.view.activity.HostPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.InformationActivity;
import com.lanvedex.client.hcqq.base.view.activity.LoginActivity;
import com.lanvedex.client.hcqq.base.view.activity.LoginPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.MessageActivity;
import com.lanvedex.client.hcqq.base.view.activity.MessageDetailActivity;
import com.lanvedex.client.hcqq.base.view.activity.ModifyActivity;
import com.lanvedex.client.hcqq.base.view.activity.ModifyPhoneActivity;
import com.lanvedex.client.hcqq.base.view.activity.OptActivity;
import com.lanvedex.client.hcqq.base.view.activity.PasswordActivity;
import com.lanvedex.client.hcqq.base.view.activity.RegisterActivity;
import com.lanvedex.client.hcqq.base.view.activity.SettingActivity;
import com.lanvedex.client.hcqq.base.view.activity.ThemeActivity;
import com.lanvedex.client.hcqq.base.view.activity.VerifiyActivity;
import com.lanvedex.client.hcqq.base.view.activity.VersionActivity;
import com.lanvedex.client.hcqq.base.view.fragment.MineMainFragment;
import com.lanvedex.client.hcqq.base.view.widget.BGASortableNinePhotoLayoutTemp;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeAnalysisActivity;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeMainActivity;
import com.lanvedex.client.hcqq.challenge.view.adapter.ViewPagerChallengeAdapter;
import com.lanvedex.client.hcqq.exam.view.activity.ExamMainActivity;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.request.api.IssueAddFavoriteApi;
import com.lanvedex.client.hcqq.issue.view.activity.IssueDetailActivity;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.lanvedex.client.hcqq.note.view.activity.NoteMineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

/** The Mine tab and the account pages, reached from the host's Mine tab, against the server stand-in. */
public class MineTest extends AppTestBase {

    /** The Mine tab shows the user's name and head and opens each of its entries. */
    @Test
    public void mineTabShowsUserAndOpensItsEntries() {
        // Each test uses its own phone number, so the accounts it creates and edits in the shared
        // store do not collide with other tests.
        UserBean user = signInWithSubject("13910000001");
        user.setName("小周");
        // The head picture is stored as a file in the server's store, and the key it returns
        // becomes the user's head. save() persists the local user before the host starts, so the
        // Mine tab reads the name and head at creation.
        user.setHead(server.store().saveFile("head", user.getUserId(), "h.png", png()));
        user.save();
        HostPrimaryActivity host = host(3);
        View mine = mineView(host);
        // The name comes from the locally saved user, so no server round trip is needed before the
        // assertion.
        assertEquals("小周", ((TextView) mine.findViewById(R.id.tv_nav_name)).getText().toString());
        ImageView head = (ImageView) mine.findViewById(R.id.iv_nav_head);
        // Glide's request on the view completes once the head picture came from the server.
        waitFor(() -> ((Request) head.getTag()).isComplete());

        // idle() lets the click handler's startActivity run, so nextIntent can see the started
        // intent.
        mine.findViewById(R.id.lyt_nav_information).performClick();
        idle();
        nextIntent(host, InformationActivity.class);
        // The grid's positions 0 to 3 map to these screens in this order; each tap must be
        // followed by nextIntent so that the next tap's intent is the one read.
        Class<?>[] grid = {ErrorQuestionActivity.class, FavoriteActivity.class, DissWebActivity.class, NoteMineActivity.class};
        for (int i = 0; i < grid.length; i++) {
            tapEntry(host, R.id.recycler, i);
            nextIntent(host, grid[i]);
        }
        // Positions 0 to 4 of the second list start ordinary activities. Position 5, settings, is
        // started for a result and is checked separately below.
        Class<?>[] list = {ChallengeMainActivity.class, ExamMainActivity.class, MessageActivity.class, FeedbackActivity.class, VersionActivity.class};
        for (int i = 0; i < list.length; i++) {
            tapEntry(host, R.id.recycler2, i);
            nextIntent(host, list[i]);
        }
        tapEntry(host, R.id.recycler2, 5);
        // The host's settings request code is 11; the settings test feeds the sign-out result back
        // to the host with this same request.
        assertEquals(11, nextForResult(host, SettingActivity.class).requestCode);
    }

    /** The profile loads, and the head, nickname, email and bound phone change on screen and on the server. */
    @Test
    public void informationChangesHeadNicknameEmailAndPhone() {
        // The old phone is bound at sign-in. The new phone has no account yet, so binding it
        // should move the existing account rather than create one.
        String phone = "13910000002", newPhone = "13910000003";
        UserBean user = signInWithSubject(phone);
        // stored() returns the server's own user record, so setting fields here changes what the
        // profile request later returns, not the local user.
        stored(phone).name = "小周";
        stored(phone).email = "old@example.com";
        // Picking and uploading the head reads a picture from device storage, so the permission is
        // granted on the application shadow before the screen can ask for it.
        shadowOf(UniApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host is built with its own controller rather than the host helper because the test
        // later pauses and resumes it to refresh the Mine header.
        ActivityController<HostPrimaryActivity> hostRun = Robolectric.buildActivity(HostPrimaryActivity.class).setup();
        HostPrimaryActivity host = hostRun.get();
        // tab4 is the Mine tab; mineView finds its fragment's view because other tabs reuse the
        // same view ids.
        click(host, R.id.tab4);
        mineView(host).findViewById(R.id.lyt_nav_information).performClick();
        idle();
        // The recorded intent is replayed into a real InformationActivity. The controller is kept
        // so that a pause/resume can make the profile show edits made on other screens.
        ActivityController<InformationActivity> controller = Robolectric.buildActivity(InformationActivity.class, nextIntent(host, InformationActivity.class)).setup();
        InformationActivity info = controller.get();
        // waitFor polls until the profile request has answered and bound the nickname.
        waitFor(() -> "小周".equals(text(info, R.id.tv_name)));
        assertEquals("old@example.com", text(info, R.id.tv_email));
        assertEquals(phone, text(info, R.id.tv_phone));

        // head: picked photo uploaded as type head
        click(info, R.id.lyt_head);
        // The photo picker is started for a result. Its request intent is kept so the picked photo
        // can be delivered back as that request's result.
        ShadowActivity.IntentForResult pick = nextForResult(info, BGAPhotoPickerActivity.class);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture("head.png")));
        // newIntent builds the picker's result carrying the one chosen path, as the picker itself
        // would return it.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, BGAPhotoPickerActivity.newIntent(info, null, 1, picked));
        // The wait ends only when the server record and the locally saved user both carry the same
        // non-empty head key, so both the upload and the local save have finished.
        waitFor(() -> !stored(phone).head.isEmpty() && stored(phone).head.equals(UniApplication.getInstance().getUserInfo().getHead()));
        // The key must resolve to stored bytes, which shows the picture itself reached the server
        // and not only its name.
        assertTrue(server.store().files().get(stored(phone).head).length > 0);

        // nickname and email through ModifyActivity
        String[][] edits = {{"1", "小周", "周同学"}, {"2", "old@example.com", "zhou@example.com"}};
        int[] rows = {R.id.lyt_name, R.id.lyt_email};
        int[] shown = {R.id.tv_name, R.id.tv_email};
        for (int i = 0; i < 2; i++) {
            click(info, rows[i]);
            Intent edit = nextForResult(info, ModifyActivity.class).intent;
            assertEquals(Integer.parseInt(edits[i][0]), edit.getIntExtra("type", 0));
            // start() launches ModifyActivity from the exact intent InformationActivity built, so
            // the type and prefilled value come from the profile screen.
            ModifyActivity modify = start(ModifyActivity.class, edit);
            EditText value = (EditText) modify.findViewById(R.id.et_value);
            assertEquals(edits[i][1], value.getText().toString());
            type(value, edits[i][2]);
            // Submitting is a toolbar menu item, not a button, so it is clicked through the
            // activity shadow.
            shadowOf(modify).clickMenuItem(R.id.action_submit);
            waitFor(modify::isFinishing);
            // RESULT_OK is checked on the shadow but never delivered; the pause/resume below is
            // what makes the profile screen show the new value.
            assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
            controller.pause().resume();
            String expected = edits[i][2];
            int id = shown[i];
            // id and expected are copied into locals so the lambda captures effectively final
            // values.
            waitFor(() -> expected.equals(text(info, id)));
        }
        // Both edits reached the server's record, not only the screen.
        assertEquals("周同学", stored(phone).name);
        assertEquals("zhou@example.com", stored(phone).email);
        // back on the Mine tab, its header shows the new nickname
        hostRun.pause().resume();
        assertEquals("周同学", ((TextView) mineView(host).findViewById(R.id.tv_nav_name)).getText().toString());

        // bound phone: verify the old one (type 6), then bind the new one
        click(info, R.id.lyt_phone);
        // Changing the bound phone first verifies the current phone with type 6.
        Intent verifyIntent = nextForResult(info, VerifiyActivity.class).intent;
        assertEquals(6, verifyIntent.getIntExtra("type", 0));
        VerifiyActivity verify = start(VerifiyActivity.class, verifyIntent);
        EditText mobile = (EditText) verify.findViewById(R.id.et_mobile);
        // In this mode the current phone is prefilled and locked, so only that phone can be
        // verified.
        assertEquals(phone, mobile.getText().toString());
        assertFalse(mobile.isEnabled());
        // requestCode taps the get-code button and returns the code the server stored for this
        // phone, which is then typed as the user would.
        type((EditText) verify.findViewById(R.id.et_verifiy), requestCode(verify, phone));
        click(verify, R.id.btn_submit);
        waitFor(verify::isFinishing);
        // After verifying, the screen starts ModifyPhoneActivity and finishes itself; next()
        // launches the screen it started.
        ModifyPhoneActivity modifyPhone = next(verify, ModifyPhoneActivity.class);
        type((EditText) modifyPhone.findViewById(R.id.et_mobile), newPhone);
        type((EditText) modifyPhone.findViewById(R.id.et_verifiy), requestCode(modifyPhone, newPhone));
        click(modifyPhone, R.id.btn_submit);
        waitFor(modifyPhone::isFinishing);
        // As before, the profile only shows the new phone after a pause/resume.
        controller.pause().resume();
        waitFor(() -> newPhone.equals(text(info, R.id.tv_phone)));
        // The same uid now sits under the new phone, so the account was rebound and not
        // duplicated.
        assertEquals(user.getUserId(), stored(newPhone).uid);
        assertEquals(newPhone, UniApplication.getInstance().getUserInfo().getPhone());
    }

    /**
     * Settings. The password changes (and then logs in), the chosen theme colour is stored
     * and painted by the screens, about opens, and signing out (result 11) goes back to OptActivity.
     */
    @Test
    public void settingsChangePasswordThemeAboutAndSignOut() {
        // The test types abc12345 as the current password, so the signed-in account is expected to
        // have it in the store.
        String phone = "13910000004";
        signInWithSubject(phone);
        HostPrimaryActivity host = host(3);
        // toSetting is kept so that the sign-out result can later be delivered to the host under
        // the request code it used.
        tapEntry(host, R.id.recycler2, 5);
        ShadowActivity.IntentForResult toSetting = nextForResult(host, SettingActivity.class);
        SettingActivity setting = start(SettingActivity.class, toSetting.intent);

        click(setting, R.id.tv_setting_password);
        PasswordActivity password = next(setting, PasswordActivity.class);
        type((EditText) password.findViewById(R.id.et_password_old), "abc12345");
        type((EditText) password.findViewById(R.id.et_password), "xyz98765");
        type((EditText) password.findViewById(R.id.et_repassword), "xyz98765");
        click(password, R.id.btn_submit);
        waitFor(password::isFinishing);
        // The server store holds the new password once the screen finishes.
        assertEquals("xyz98765", stored(phone).password);
        // Logging in with the new password on the primary login screen proves the change took
        // effect; field() reaches the text inputs by their tet_ ids.
        LoginPrimaryActivity login = start(LoginPrimaryActivity.class);
        type(field(login, R.id.tet_phone), phone);
        type(field(login, R.id.tet_pwd), "xyz98765");
        click(login, R.id.btn_submit);
        // waitForNext polls for the next intent the login screen starts; a successful login leads
        // to the host.
        assertEquals(HostPrimaryActivity.class.getName(), waitForNext(login).getComponent().getClassName());

        click(setting, R.id.tv_setting_bg);
        ThemeActivity theme = next(setting, ThemeActivity.class);
        // The theme grid is a recycler nested inside the theme view; item 2 is chosen.
        clickItem((RecyclerView) theme.findViewById(R.id.theme).findViewById(R.id.recycler), 2);
        assertEquals(0xffeff8ff, ((ColorDrawable) theme.findViewById(R.id.iv_bg).getBackground()).getColor());
        ErrorQuestionActivity book = start(ErrorQuestionActivity.class);
        // A screen started after the choice paints the same colour, so the choice was stored and
        // is not just local to the theme preview.
        assertEquals(0xffeff8ff, ((ColorDrawable) book.findViewById(R.id.lyt_bg).getBackground()).getColor());

        click(setting, R.id.tv_setting_about);
        assertEquals("关于我们", text(next(setting, AboutActivity.class), R.id.toolbar_title));

        // Sign-out finishes settings with RESULT_OK. Robolectric does not route that to the host,
        // so the test delivers it with the saved request intent.
        click(setting, R.id.btn_logout);
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        shadowOf(host).receiveResult(toSetting.intent, Activity.RESULT_OK, null);
        // On that result the host starts OptActivity and finishes itself, and the login flag is
        // cleared.
        nextIntent(host, OptActivity.class);
        assertTrue(host.isFinishing());
        assertFalse(UniApplication.getInstance().hasLogin());
    }

    /** The release list from getVersionUpdateList, and the newer build that getVersion offers. */
    @Test
    public void versionListsReleasesAndOffersTheNewerBuild() {
        signInWithSubject("13910000005");
        // version_pop holds when the update prompt last appeared. Setting it to now keeps the
        // learn tab from showing its own prompt, so the dialog below can only come from this
        // screen.
        SPUtil.putLong("version_pop", System.currentTimeMillis()); // the learn tab prompted today: only this screen offers it
        JsonObject release = new JsonObject(); // the server publishes 1.1 (the app is 1.0, version code 1)
        release.addProperty("type", "2");
        release.addProperty("version_no", "1.1");
        release.addProperty("version_code", "2");
        release.addProperty("create_date", "2019-03-20");
        release.addProperty("content", "新增答疑社区、学习PK与意见反馈。");
        release.addProperty("version_url", "http://download.example/hcqq-1.1.apk");
        // The versions array is shared with the server's request handling, so it is only changed
        // while holding the store's lock.
        JsonArray versions = server.store().data().getAsJsonArray("versions");
        synchronized (server.store()) {
            versions.add(release);
        }
        // The finally block removes the added release even when an assertion fails, so later tests
        // see the seeded list.
        try {
            HostPrimaryActivity host = host(3);
            tapEntry(host, R.id.recycler2, 4);
            VersionActivity version = next(host, VersionActivity.class);
            RecyclerView list = (RecyclerView) version.findViewById(R.id.recycler);
            // The three rows are a header and two releases. The wait also needs the update button
            // to be visible, which depends on the newer-build check answering and not only on the
            // list.
            waitFor(() -> list.getAdapter().getItemCount() == 3
                    && row(list, 0).findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);
            View header = row(list, 0);
            assertEquals("最新版本：1.1", ((TextView) header.findViewById(R.id.tv_new)).getText().toString());
            assertEquals("当前版本：1.0", ((TextView) header.findViewById(R.id.tv_now)).getText().toString());
            // Releases are listed newest first under the header row.
            assertEquals("1.1", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("1.0", ((TextView) row(list, 2).findViewById(R.id.tv_name)).getText().toString());

            // The update button opens a confirmation dialog. Confirming starts an ACTION_VIEW
            // intent on the release's download address, which the test checks instead of opening
            // it.
            header.findViewById(R.id.btn_update).performClick();
            idle();
            clickDialog("确定");
            Intent browser = shadowOf(version).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("http://download.example/hcqq-1.1.apk", browser.getDataString());
        } finally {
            synchronized (server.store()) {
                versions.remove(release);
            }
        }
    }

    /** Feedback text and a picked photo go to /picUpload (type feedback) and the server keeps them. */
    @Test
    public void feedbackPostsTextAndPickedPhoto() {
        UserBean user = signInWithSubject("13910000006");
        shadowOf(UniApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HostPrimaryActivity host = host(3);
        // Position 3 of the Mine tab's list is feedback.
        tapEntry(host, R.id.recycler2, 3);
        FeedbackActivity feedback = next(host, FeedbackActivity.class);
        BGASortableNinePhotoLayoutTemp photos = (BGASortableNinePhotoLayoutTemp) feedback.findViewById(R.id.activity_discover_invest_publish_nine_photo);
        // Tapping position 0 of the empty nine-photo layout is the add slot that opens the picker;
        // the null view and zero id are not read by the assertions here.
        photos.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult pick = nextForResult(feedback, BGAPhotoPickerActivity.class);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture("feedback.png")));
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, BGAPhotoPickerActivity.newIntent(feedback, null, 1, picked));
        // The picked path is now the layout's data, so it is what the submit will upload.
        assertEquals(picked, photos.getData());

        type((EditText) feedback.findViewById(R.id.et_content), "错题本能不能按章节分开？");
        click(feedback, R.id.btn_submit);
        // idleFor advances the looper clock before polling, so work the screen posts with a delay
        // can run before the finish is checked.
        idleFor(200);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        // Feedback is appended to the store, so the last entry is the one this test just sent.
        JsonObject kept = server.store().feedbacks().get(server.store().feedbacks().size() - 1);
        assertEquals(user.getUserId(), kept.get("uid").getAsString());
        assertEquals("错题本能不能按章节分开？", kept.get("content").getAsString());
        assertEquals(1, kept.getAsJsonArray("pics").size());
        // The stored picture key must resolve to non-empty bytes in the store's files.
        assertTrue(server.store().files().get(kept.getAsJsonArray("pics").get(0).getAsString()).length > 0);
    }

    /** The unread mark on the learn tab, the list from getMessageList (read rows greyed) and the detail page. */
    @Test
    public void messagesShowUnreadMarkListAndDetail() {
        signInWithSubject("13910000007");
        SPUtil.putString("msg", "2019-03-10 00:00:00"); // the list was last opened before message 702
        // The host is built with its own controller so that resuming it later can refresh the
        // unread mark.
        ActivityController<HostPrimaryActivity> hostController = Robolectric.buildActivity(HostPrimaryActivity.class).setup();
        HostPrimaryActivity host = hostController.get();
        ImageView mark = (ImageView) host.findViewById(R.id.toolbar_msg);
        // The mark's drawable is checked by the resource it was created from: the red icon means
        // an unread message exists.
        waitFor(() -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.main_learn_primary_msg_red_menu);

        click(host, R.id.tab4);
        tapEntry(host, R.id.recycler2, 2);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, nextIntent(host, MessageActivity.class)).setup();
        MessageActivity messages = controller.get();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recycler);
        // Two messages are expected from the seeded store.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView first = (TextView) row(list, 0).findViewById(R.id.tv_title);
        assertEquals("1.1 版本上线", first.getText().toString());
        assertEquals("欢迎来到学习社区", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // An unread row's title is drawn in the deep-black colour.
        assertEquals(messages.getResources().getColor(R.color.universal_text_deepblack), first.getCurrentTextColor());

        clickItem(list, 0);
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("1.1 版本上线", text(detail, R.id.tv_title));
        assertEquals("2019-03-20 10:30:00", text(detail, R.id.tv_date));
        assertEquals("答疑社区和学习PK已经上线，快去试试吧。", text(detail, R.id.tv_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pic).getVisibility());

        // After the detail page has been opened, resuming the list re-binds the rows and the
        // opened message is drawn in the grey read colour.
        controller.pause().resume();
        assertEquals(0xCC666666, ((TextView) row(list, 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        hostController.pause().resume();
        // Resuming the host re-checks unread messages, and the mark switches back to the plain
        // icon.
        waitFor(() -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.main_learn_primary_msg_menu);
    }

    /** The favourites list holds the user's collected issues of the chosen exam (getFavoriteList). */
    @Test
    public void favoritesListTheCollectedIssuesOfTheExam() {
        UserBean user = signInWithSubject("13910000008");
        // The favourites are added through the API directly rather than through screens; the
        // result and error callbacks are left empty because the store is polled instead.
        for (String ask : new String[]{"801", "805"}) { // collected in the Q&A area; 805 belongs to another grade
            RequestManager.getInstance().call(new IssueAddFavoriteApi(new IssueAddFavoriteApi.IssueAddFavoriteParams(ask, "1"), r -> { }, e -> { }));
        }
        // Both favourites must be in the store before the list opens, or the count below could be
        // wrong.
        waitFor(() -> server.store().favorites(user.getUserId()).size() == 2);
        HostPrimaryActivity host = host(3);
        tapEntry(host, R.id.recycler, 1);
        FavoriteActivity favorites = next(host, FavoriteActivity.class);
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.recycler);
        // Only one row is expected although the store holds two, because the list is filtered by
        // the chosen exam.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row text is compared with the seeded issue itself, so the assertions follow the seed
        // data.
        JsonObject collected = server.store().issues().stream().filter(o -> o.get("id").getAsString().equals("801")).findFirst().get();
        assertEquals(collected.get("description").getAsString(), ((TextView) row(list, 0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(collected.get("uname").getAsString(), ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());

        clickItem(list, 0);
        ShadowActivity.IntentForResult detail = nextForResult(favorites, IssueDetailActivity.class);
        // The detail is started for a result with request code 13. It receives the issue as a
        // serialized IssueBean under "data", already marked as collected.
        assertEquals(13, detail.requestCode);
        IssueBean issue = (IssueBean) detail.intent.getSerializableExtra("data");
        assertEquals("801", issue.getId());
        assertTrue(issue.isColl());
    }

    /**
     * The wrong-question book holds what the user answered wrongly before; one is deleted,
     * the others answered again (one right, one wrong), and the result counts them and saves them.
     */
    @Test
    public void wrongQuestionsAreDeletedAnsweredAgainAndCounted() {
        UserBean user = signInWithSubject("13910000009");
        List<ReplyBean> earlier = new ArrayList<>();
        String[][] answers = {{"5001", "B"}, {"5003", "A"}, {"5004", "A"}}; // all three wrong
        for (String[] a : answers) {
            // Each reply records a question id and the wrong answer given, as an earlier exam
            // would have sent it.
            ReplyBean reply = new ReplyBean(a[0], "2");
            reply.setError_answer(a[1]);
            earlier.add(reply);
        }
        // ReplyApi posts the three replies in one call, and the server keeps each wrong one in the
        // user's book.
        RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(user.getUserId(), earlier), r -> { }, e -> { }));
        waitFor(() -> server.store().wrongQuestions(user.getUserId()).size() == 3);

        HostPrimaryActivity host = host(3);
        tapEntry(host, R.id.recycler, 0);
        ActivityController<ErrorQuestionActivity> bookController = Robolectric.buildActivity(ErrorQuestionActivity.class, nextIntent(host, ErrorQuestionActivity.class)).setup();
        ErrorQuestionActivity book = bookController.get();
        ViewPager pager = (ViewPager) book.findViewById(R.id.viewpager);
        // One pager page per wrong question. The title shows the current page over the total.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("错题（1/3）", text(book, R.id.toolbar_title));

        // Deleting removes the current page, question 5001, after confirming the dialog; the store
        // then holds the other two, in their order.
        shadowOf(book).clickMenuItem(R.id.action_del);
        clickDialog("确定");
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("错题（1/2）", text(book, R.id.toolbar_title));
        assertEquals(Arrays.asList("5003", "5004"), new ArrayList<>(server.store().wrongQuestions(user.getUserId())));

        // Answering moves the pager to the next page; answering on the last page opens the result
        // screen.
        answer(pager, 1); // 5003: B, right
        assertEquals(1, pager.getCurrentItem());
        answer(pager, 0); // 5004: A, wrong again
        ErrorResultActivity result = next(book, ErrorResultActivity.class);
        assertEquals("答对1题", text(result, R.id.tv_right));
        assertEquals("答错1题", text(result, R.id.tv_wrong));
        // One right out of two answered gives 50%; the deleted question is not counted.
        assertEquals("正确率50%", text(result, R.id.tv_percent));
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // The result is saved to the server: the question answered right leaves the book and the
        // wrong one stays.
        waitFor(() -> server.store().wrongQuestions(user.getUserId()).equals(Collections.singleton("5004")));

        // Row 1 of the result list is 5004, the one answered wrongly; its analysis pages only
        // cover the questions still wrong.
        clickItem((RecyclerView) result.findViewById(R.id.recycler), 1);
        ChallengeAnalysisActivity analysis = next(result, ChallengeAnalysisActivity.class);
        ViewPager pages = (ViewPager) analysis.findViewById(R.id.viewpager);
        assertEquals(1, pages.getAdapter().getCount()); // only the question still answered wrongly
        View page = ((ViewPagerExerciseAdapter) pages.getAdapter()).getItem(0).getView();
        // The question text is compared with the seeded row for 5004, looked up through the store.
        assertEquals(server.store().seed("questions", "id", "5004").get(0).get("question_name").getAsString(),
                ((TextView) page.findViewById(R.id.tv_question)).getText().toString());

        click(result, R.id.btn_next); // practise again: the book (singleTask) reloads what is still wrong
        Intent again = nextIntent(result, ErrorQuestionActivity.class);
        assertTrue(again.getBooleanExtra("next", false));
        // Because the book is singleTask, the existing instance receives the intent through
        // onNewIntent, which the kept controller simulates instead of building a new activity.
        bookController.newIntent(again);
        // With the "next" flag the book reloads from the server, which now holds only 5004.
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals("错题（1/1）", text(book, R.id.toolbar_title));
    }

    /**
     * A JPush custom message saying the account signed in on another device signs the user
     * out to OptActivity (the same device's message does not); a tapped notification opens the messages.
     */
    @Test
    public void pushSignsOutOnAnotherDeviceAndOpensTappedNotification() {
        UserBean user = signInWithSubject("13910000010");
        // The uuid saved on the local user identifies this device; push messages are compared
        // against it.
        user.setUuid("device-a");
        user.save();
        // regionid is set so the test can see that sign-out clears it.
        SPUtil.putString("regionid", "110100");
        UniApplication app = UniApplication.getInstance();

        // A message carrying this device's own uuid is ignored and the user stays signed in.
        app.sendBroadcast(jpush("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"msg_uuid\":\"device-a\"}"));
        idle();
        assertTrue(app.hasLogin());
        // A different uuid signs the user out, starts OptActivity, clears the login flag and
        // regionid, and shows a toast.
        app.sendBroadcast(jpush("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"msg_uuid\":\"device-b\"}"));
        idle();
        Intent opt = shadowOf(app).getNextStartedActivity();
        assertEquals(OptActivity.class.getName(), opt.getComponent().getClassName());
        assertFalse(app.hasLogin());
        // The saved user's phone is still there after sign-out.
        assertEquals("13910000010", app.getUserInfo().getPhone());
        assertEquals("", SPUtil.getString("regionid"));
        assertEquals("您的账号已在其他设备登录，如非本人操作请及时修改密码。", lastToast());

        // A tapped notification with msg_type 2 opens the messages list. Since it starts from the
        // application context, the intent carries the new-task and clear-top flags.
        app.sendBroadcast(jpush("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"msg_type\":\"2\"}"));
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened.getFlags());
    }

    /**
     * The older account screens. VerifiyActivity type 4 → RegisterActivity signs up, type 7
     * → ForgotActivity sets a new password, and LoginActivity logs in with it.
     */
    @Test
    public void olderAccountScreensRegisterResetAndLogIn() {
        // The phone has no account yet, so the first pass registers it and the second resets its
        // password.
        String phone = "13910000011";
        LoginActivity login = start(LoginActivity.class);
        // The arrays are read together by index: 0 is the register path (type 4), 1 is the reset
        // path (type 7).
        String[] passwords = {"abc12345", "new12345"};
        int[] links = {R.id.tv_regist, R.id.tv_forgot};
        int[] types = {4, 7};
        Class<?>[] nextScreens = {RegisterActivity.class, ForgotActivity.class};
        String[] done = {"注册成功", "密码设置成功"};
        for (int i = 0; i < 2; i++) {
            click(login, links[i]);
            Intent toVerify = nextIntent(login, VerifiyActivity.class);
            assertEquals(types[i], toVerify.getIntExtra("type", 0));
            VerifiyActivity verify = start(VerifiyActivity.class, toVerify);
            type((EditText) verify.findViewById(R.id.et_mobile), phone);
            type((EditText) verify.findViewById(R.id.et_verifiy), requestCode(verify, phone));
            click(verify, R.id.btn_submit);
            // After the code is accepted, VerifiyActivity starts the password screen with the
            // verified phone in "data".
            Intent toPassword = waitForNext(verify);
            assertEquals(nextScreens[i].getName(), toPassword.getComponent().getClassName());
            assertEquals(phone, toPassword.getStringExtra("data"));
            // asSubclass turns the stored Class<?> into an Activity class so it can be passed to
            // start().
            Activity password = start(nextScreens[i].asSubclass(Activity.class), toPassword);
            type((EditText) password.findViewById(R.id.et_password), passwords[i]);
            type((EditText) password.findViewById(R.id.et_repassword), passwords[i]);
            click(password, R.id.btn_submit);
            String expected = done[i];
            waitFor(() -> expected.equals(lastToast()));
            // Both password screens return to LoginActivity after success.
            nextIntent(password, LoginActivity.class);
            // The server holds the password just set: the registration password first, then the
            // reset one.
            assertEquals(passwords[i], stored(phone).password);
        }

        type((EditText) login.findViewById(R.id.et_mobile), phone);
        // The login field formats the phone as 3-4-4 digit groups with spaces.
        assertEquals("139 1000 0011", ((EditText) login.findViewById(R.id.et_mobile)).getText().toString());
        type((EditText) login.findViewById(R.id.et_password), "new12345");
        click(login, R.id.btn_submit);
        // idleFor gives the login request and any delayed navigation time before the next intent
        // is polled.
        idleFor(600);
        // This older login screen leads to the address list, and the signed-in uid matches the
        // server's record.
        assertEquals(AddressListActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        assertEquals(stored(phone).uid, UniApplication.getInstance().getUserInfo().getUserId());
    }

    /** The Mine pages' input checks and the server's refusals: nickname, email, password, feedback. */
    @Test
    public void mineFormsRefuseBadInput() {
        String phone = "13910000012";
        signInWithSubject(phone);
        stored(phone).name = "小周";
        // Each row holds a ModifyActivity type, the bad input typed, and the toast expected: an
        // empty nickname, then an email with no domain.
        String[][] edits = {{"1", "", "请输入昵称。"}, {"2", "zhou@", "请输入正确的邮箱地址。"}};
        for (String[] e : edits) {
            Bundle extras = new Bundle();
            extras.putInt("type", Integer.parseInt(e[0]));
            extras.putString("value", "小周");
            // The intent is built by hand with the prefilled value, the same way the profile
            // screen passes it.
            ModifyActivity modify = start(ModifyActivity.class, new Intent().putExtras(extras));
            type((EditText) modify.findViewById(R.id.et_value), e[1]);
            shadowOf(modify).clickMenuItem(R.id.action_submit);
            idle();
            assertEquals(e[2], lastToast());
            // A refused edit keeps the screen open and sends nothing; the store's name is
            // unchanged below.
            assertFalse(modify.isFinishing());
        }
        assertEquals("小周", stored(phone).name);
        assertEquals("", stored(phone).email);

        PasswordActivity password = start(PasswordActivity.class);
        // Three password attempts: a mismatched repeat, a new password without digits, and a wrong
        // current password. The first two are refused on the device; the last only after the
        // server answers, which is why each is awaited.
        String[][] tries = {{"abc12345", "xyz98765", "xyz98766", "两次输入密码要一致。"},
                {"abc12345", "abcdefgh", "abcdefgh", "请输入8~20位包含字母和数字的密码。"},
                {"abc99999", "xyz98765", "xyz98765", "当前密码错误"}};
        for (String[] t : tries) {
            type((EditText) password.findViewById(R.id.et_password_old), t[0]);
            type((EditText) password.findViewById(R.id.et_password), t[1]);
            type((EditText) password.findViewById(R.id.et_repassword), t[2]);
            click(password, R.id.btn_submit);
            // Each attempt must end in its own toast before the next is typed, so the attempts
            // never overlap.
            waitFor(() -> t[3].equals(lastToast()));
        }
        assertFalse(password.isFinishing());
        assertEquals("abc12345", stored(phone).password);

        int before = server.store().feedbacks().size();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback, R.id.btn_submit);
        // Empty content is refused at once, before any request.
        assertEquals("请输入反馈内容", lastToast());
        // Waiting and then comparing the count shows no feedback reached the server.
        idleFor(200);
        assertEquals(before, server.store().feedbacks().size());
    }

    /** Phone checks: a bad phone, an empty or wrong code, and a phone bound to another account are refused. */
    @Test
    public void phoneVerificationRefusesBadPhoneWrongCodeAndTakenPhone() {
        String phone = "13910000013";
        signInWithSubject(phone);
        // A second account owns ...014, so binding that phone later must be refused.
        server.store().addUser("13910000014", "abc12345");
        Bundle extras = new Bundle();
        extras.putInt("type", 4);
        VerifiyActivity verify = start(VerifiyActivity.class, new Intent().putExtras(extras));
        EditText mobile = (EditText) verify.findViewById(R.id.et_mobile);
        // A seven-digit phone is refused before any code is requested, and the get-code button
        // stays enabled.
        type(mobile, "1391000");
        click(verify, R.id.tv_verifiy);
        assertEquals("请输入正确的电话号码。", lastToast());
        assertTrue(verify.findViewById(R.id.tv_verifiy).isEnabled());
        type(mobile, "13910000015");
        // A real code is requested for ...015 but not typed, so the first submit is refused for
        // the empty code.
        String code = requestCode(verify, "13910000015");
        click(verify, R.id.btn_submit);
        assertEquals("请输入验证码。", lastToast());
        // The typed code always differs from the one the server sent, so the server must answer
        // with the wrong-code toast.
        type((EditText) verify.findViewById(R.id.et_verifiy), code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(lastToast()));
        // No next screen is started after a refused code.
        assertNull(shadowOf(verify).getNextStartedActivity());

        // Started without extras, as a direct entry to the bind-new-phone screen.
        ModifyPhoneActivity modifyPhone = start(ModifyPhoneActivity.class);
        type((EditText) modifyPhone.findViewById(R.id.et_mobile), "13910000014");
        type((EditText) modifyPhone.findViewById(R.id.et_verifiy), requestCode(modifyPhone, "13910000014"));
        click(modifyPhone, R.id.btn_submit);
        waitFor(() -> "该手机号已被其他账号绑定".equals(lastToast()));
        assertFalse(modifyPhone.isFinishing());
        // The signed-in account's phone in the store is still the original.
        assertEquals(phone, server.store().user(UniApplication.getInstance().getUserInfo().getUserId()).phone);
    }

    // ---- helpers ----

    /** A broadcast as JPush delivers it to the app's receiver. */
    private static Intent jpush(String action, String extra) {
        // The category and package both name the app's package, so the broadcast reaches the app's
        // own receiver; the JSON payload travels under JPush's extra key.
        return new Intent(action).addCategory("com.lanvedex.client.hcqq")
                .setPackage("com.lanvedex.client.hcqq").putExtra("cn.jpush.android.EXTRA", extra);
    }

    /** Taps choice 'option' (0 = A) of the question on the pager's current page. */
    private static void answer(ViewPager pager, int option) {
        // The page is the view of the adapter's fragment at the current item; it is null until the
        // pager has created that page.
        View page = ((ViewPagerChallengeAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        assertNotNull("page not shown", page);
        // The options are rows of the page's recycler, in order, so position 0 is A.
        clickItem((RecyclerView) page.findViewById(R.id.recycler), option);
    }

    /** The Mine tab's own view (other tabs hold views with the same ids). */
    private static View mineView(HostPrimaryActivity host) {
        // The first MineMainFragment among the host's fragments supplies the view; without one the
        // test fails.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineMainFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    /** Taps entry 'position' of the Mine tab's grid (R.id.recycler) or list (R.id.recycler2). */
    private static void tapEntry(HostPrimaryActivity host, int listId, int position) {
        // Which list is meant is chosen by the id; the position counts from 0 within that list.
        clickItem((RecyclerView) mineView(host).findViewById(listId), position);
    }

    /** A small real PNG. */
    private static byte[] png() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 4×4 RGB image, all pixels zero, encoded as PNG, so upload code gets a decodable
            // picture.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            // An encoding failure ends the test as an assertion error instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** A picture file on the device, as the photo picker returns it. */
    private static String picture(String name) {
        try {
            // The file goes under the app's files directory and its path is returned as a string,
            // the form the picker's result list holds.
            File file = new File(UniApplication.getInstance().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(png());
            }
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the screen's get-code button (tv_verifiy) for the phone in et_mobile and returns the code the server sent. */
    private static String requestCode(Activity activity, String phone) {
        // Any old code for this phone is removed first, so the wait below can only end on a newly
        // sent code.
        server.store().codes().remove(phone);
        click(activity, R.id.tv_verifiy);
        // Both the stored code and the "sent" toast are awaited, so the screen has handled the
        // server's reply before the code is used.
        waitFor(() -> server.store().codes().containsKey(phone) && "验证码已发送".equals(lastToast()));
        return server.store().codes().get(phone);
    }

    /**
     * The server's own record for the phone; tests read its fields and change them directly to set
     * up or check server state.
     */
    private static Store.User stored(String phone) {
        return server.store().userByPhone(phone);
    }
}
