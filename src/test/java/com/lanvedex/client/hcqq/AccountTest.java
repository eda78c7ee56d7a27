/*
 * Drives the login, registration and password-reset screens against the local server. Each test
 * seeds or reads users through server.store(), enters input with the AppTestBase helpers, and
 * checks three things: the tips under fields, the screen each step starts next, and the records
 * the server keeps. requestCode is shared by the SMS-code flows: it fetches a fresh code for a
 * phone before the test types it.
 */
package com.lanvedex.client.hcqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.ForgotPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.LoginPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.RegisterInforPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.RegisterPrimaryActivity;
import com.lanvedex.client.hcqq.base.view.activity.WebActivity;

import org.junit.Test;

import stubserver.Store;

/** Jobs 4-6 of the start path: log in, register with the profile form, reset the password. */
public class AccountTest extends AppTestBase {

    /** Asks the server for a code for the phone typed into 'activity' and returns it. */
    private String requestCode(Activity activity, String phone) {
        // Clearing the phone's old code first makes the wait below see the code from this request,
        // not one left over from an earlier request for the same phone.
        server.store().codes().remove(phone);
        type(field(activity, R.id.tet_phone), phone);
        click(activity, R.id.tet_code_btn);
        // Both checks must pass: the server holds the code, which arrives from a worker-thread
        // request, and the screen has shown its toast. waitFor idles the main looper between tries
        // for up to 10 s.
        waitFor(() -> server.store().codes().containsKey(phone) && "验证码已发送".equals(lastToast()));
        return server.store().codes().get(phone);
    }

    @Test
    public void loginByPasswordChecksInputAndServer() {
        server.store().addUser("13900000002", "abc12345");
        LoginPrimaryActivity login = start(LoginPrimaryActivity.class);

        // Seven digits fail the phone check on the device before any request is sent, so the tip
        // is already set when click returns and no wait is needed.
        type(field(login, R.id.tet_phone), "1380013");
        type(field(login, R.id.tet_pwd), "abc12345");
        click(login, R.id.btn_submit);
        assertEquals("请输入正确的电话号码。", tipOf(login, R.id.tet_phone));

        type(field(login, R.id.tet_phone), "13900000002");
        // The field regroups the eleven digits as 3-4-4 with spaces while the user types.
        assertEquals("139 0000 0002", field(login, R.id.tet_phone).getText().toString());
        type(field(login, R.id.tet_pwd), "abcdefgh");
        click(login, R.id.btn_submit);
        // "abcdefgh" has letters but no digit, so the local password rule rejects it before any
        // request.
        assertEquals("请输入8~20位包含字母和数字的密码。。", tipOf(login, R.id.tet_pwd));

        type(field(login, R.id.tet_pwd), "abc99999");
        click(login, R.id.btn_submit);
        // This password passes the local rules, so the refusal comes from the server reply; it
        // shows under the phone field once the reply arrives, hence the wait.
        waitFor(() -> "密码错误".equals(tipOf(login, R.id.tet_phone)));

        type(field(login, R.id.tet_pwd), "abc12345");
        click(login, R.id.btn_submit);
        assertEquals(AddressListActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        // A successful login stores the server's uid for this phone as the app's current user.
        assertEquals(server.store().userByPhone("13900000002").uid, UniApplication.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void loginBySmsCodeOpensProfileFormWithoutNickname() {
        server.store().addUser("13900000003", "abc12345");
        LoginPrimaryActivity login = start(LoginPrimaryActivity.class);
        // Row 1 of the login-mode list switches the form to SMS-code login; clickItem lays out the
        // list first so the row exists.
        clickItem((RecyclerView) login.findViewById(R.id.recyclerview), 1);

        String code = requestCode(login, "13900000003");
        // With the code field still empty, submit is refused locally.
        click(login, R.id.btn_submit);
        assertEquals("请输入验证码。", tipOf(login, R.id.tet_code));

        type(field(login, R.id.tet_code), code);
        click(login, R.id.btn_submit);
        // This user has no nickname, so a code login starts the profile form for a result and
        // passes the uid the server gave the phone.
        Intent profile = waitForNextForResult(login);
        assertEquals(RegisterInforPrimaryActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(server.store().userByPhone("13900000003").uid, profile.getStringExtra("uid"));
    }

    @Test
    public void registerThenProfileThenRegion() {
        RegisterPrimaryActivity register = start(RegisterPrimaryActivity.class);
        String code = requestCode(register, "13900000004");
        type(field(register, R.id.tet_code), code);
        type(field(register, R.id.tet_pwd), "abc12345");
        click(register, R.id.btn_submit);
        Intent profileIntent = waitForNextForResult(register);
        Store.User user = server.store().userByPhone("13900000004");
        assertEquals(user.uid, profileIntent.getStringExtra("uid"));

        // Robolectric only records started intents, so the test launches the profile form itself
        // from the captured intent.
        RegisterInforPrimaryActivity profile = start(RegisterInforPrimaryActivity.class, profileIntent);
        click(profile, R.id.btn_submit);
        assertEquals("请输入昵称。", lastToast());
        type((EditText) profile.findViewById(R.id.et_name), "小明");
        click(profile, R.id.btn_submit);
        // A valid nickname saves the profile and then finishes the form with RESULT_OK.
        waitFor(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertEquals("小明", user.nick);
        assertTrue(UniApplication.getInstance().hasLogin());

        // Passing the OK result back to the register screen is what makes it open the address
        // list.
        shadowOf(register).receiveResult(profileIntent, Activity.RESULT_OK, null);
        nextIntent(register, AddressListActivity.class);
        // After that the app reports its channel or client to the server; either field turning
        // non-empty is enough.
        waitFor(() -> !"".equals(user.channel) || !"".equals(user.client));
    }

    @Test
    public void agreementLinkOpensRulePage() {
        RegisterPrimaryActivity register = start(RegisterPrimaryActivity.class);
        click(register, R.id.tv_rule);
        WebActivity web = next(register, WebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.webview);
        assertEquals("file:///android_asset/html/rule.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void resetPasswordThenLoginWithIt() {
        server.store().addUser("13900000005", "abc12345");
        ForgotPrimaryActivity forgot = start(ForgotPrimaryActivity.class);
        String code = requestCode(forgot, "13900000005");
        type(field(forgot, R.id.tet_code), code);
        type(field(forgot, R.id.tet_pwd), "new12345");
        click(forgot, R.id.btn_submit);
        // A successful reset returns to the login screen instead of logging in.
        assertEquals(LoginPrimaryActivity.class.getName(), waitForNext(forgot).getComponent().getClassName());
        assertEquals("密码设置成功", lastToast());

        LoginPrimaryActivity login = start(LoginPrimaryActivity.class);
        type(field(login, R.id.tet_phone), "13900000005");
        type(field(login, R.id.tet_pwd), "new12345");
        click(login, R.id.btn_submit);
        // Logging in on a fresh login screen with the new password proves the server replaced the
        // old one.
        assertEquals(AddressListActivity.class.getName(), waitForNext(login).getComponent().getClassName());
    }
}
