/*
 * Validates login and account form input, sends the matching request through the shared
 * RequestManager and reports results to the view as numeric codes. Each action runs a prepare
 * check first; a RegexException from it is toasted and no request is sent. Each action has its own
 * response listener, which judges success with HandleCode.requestSuccess() and calls doAction or
 * complateLoaded with that action's code, from 1 for login to 7 for resetPwd. All actions share
 * errorListener, which reports code -1. The constructor registers this presenter with the view.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.RegexUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.api.EditPhoneApi;
import com.lanvedex.client.hcqq.base.request.api.LoginApi;
import com.lanvedex.client.hcqq.base.request.api.RegistApi;
import com.lanvedex.client.hcqq.base.request.api.ResetPasswordApi;
import com.lanvedex.client.hcqq.base.request.api.VerifyCodeApi;
import com.lanvedex.client.hcqq.base.request.api.VerifyCodeForEditApi;
import com.lanvedex.client.hcqq.base.request.api.VerifyPhoneApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

/**
 * <p>
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 * </p>
 */
public class LoginPresenter implements LoginContract.Presenter<NullResult> {
    @NonNull
    private final LoginContract.View mView;

    public LoginPresenter(@NonNull LoginContract.View mView) {
        this.mView = mView;

        // Field initializers, including every response listener, run before this body, so the
        // listeners already exist when the view receives this presenter.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String uphone, String password) {
        try {
            prepareLogin(uphone, password);

            RequestManager.getInstance().call(new LoginApi(new LoginApi.LoginParams(uphone, password), respNewsListener, errorListener));
        } catch (RegexException e) {
            // login, getCode and getEditCode also end the view's loading state on bad input. The
            // other actions just toast.
            mView.complateLoaded(1, false);
            ActivityUtils.toast(e.getMessage());
        }
    }

    /**
     * Login response: the user is stored only when the result is non-null, but doAction(1) runs on
     * any successful response. A failed one ends loading with code 1.
     */
    Response.Listener<UserResult> respNewsListener = new Response.Listener<UserResult>() {
        @Override
        public void onResponse(UserResult userResult) {
            if (HandleCode.requestSuccess()) {
                if (userResult != null) {
                    UniApplication.getInstance().makeUser(userResult);
                }

                mView.doAction(1);
            } else {
                mView.complateLoaded(1, false);
            }
        }
    };

    @Override
    public void getCode(String uphone) {
        try {
            prepareCode(uphone);

            RequestManager.getInstance().call(new VerifyCodeApi(new VerifyCodeApi.RegistVerifyParams(uphone), respCodeListener, errorListener));
        } catch (RegexException e) {
            // The view disabled its code button before asking; nothing was sent, so it is enabled again.
            mView.complateLoaded(2, false);
            ActivityUtils.toast(e.getMessage());
        }
    }

    Response.Listener<NullResult> respCodeListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult userResult) {
            if (HandleCode.requestSuccess()) {
                mView.doAction(2);
            } else {
                mView.complateLoaded(2, false);
            }
        }
    };

    @Override
    public void verifiyPhone(String uphone, String code) {
        try {
            preparePhone(uphone, code);

            RequestManager.getInstance().call(new VerifyPhoneApi(new VerifyPhoneApi.VerifyPhoneParams(uphone, code), respPhoneListener, errorListener));
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    Response.Listener<NullResult> respPhoneListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult userResult) {
            if (HandleCode.requestSuccess()) {
                mView.doAction(3);
            } else {
                mView.complateLoaded(3, false);
            }
        }
    };

    @Override
    public void regist(String uphone, String password, String repassword) {
        try {
            prepareRegist(uphone, password, repassword);

            RequestManager.getInstance().call(new RegistApi(new RegistApi.RegistParams(uphone, password), respRegistListener, errorListener));
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    /**
     * Registration and password reset differ from the other listeners. On success they call
     * doAction and then complateLoaded with true; on failure they call only complateLoaded with
     * false.
     */
    Response.Listener<NullResult> respRegistListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult userResult) {
            if (HandleCode.requestSuccess()) {
                mView.doAction(4);
            }

            mView.complateLoaded(4, HandleCode.requestSuccess());
        }
    };

    @Override
    public void getEditCode(String uphone) {
        try {
            // Shares the phone check with getCode but calls a separate endpoint and reports code 5
            // instead of 2.
            prepareCode(uphone);

            RequestManager.getInstance().call(new VerifyCodeForEditApi(new VerifyCodeForEditApi.RegistVerifyParams(uphone), respEditCodeListener, errorListener));
        } catch (RegexException e) {
            mView.complateLoaded(5, false);
            ActivityUtils.toast(e.getMessage());
        }
    }

    Response.Listener<NullResult> respEditCodeListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult userResult) {
            if (HandleCode.requestSuccess()) {
                mView.doAction(5);
            } else {
                mView.complateLoaded(5, false);
            }
        }
    };

    @Override
    public void editPhone(String newphone, String code) {
        try {
            // Uses the same phone and code check as verifiyPhone.
            preparePhone(newphone, code);

            RequestManager.getInstance().call(new EditPhoneApi(new EditPhoneApi.EditPhoneParams(newphone, code), respEditPhoneListener, errorListener));
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    Response.Listener<NullResult> respEditPhoneListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult userResult) {
            if (HandleCode.requestSuccess()) {
                mView.doAction(6);
            } else {
                mView.complateLoaded(6, false);
            }
        }
    };

    @Override
    public void resetPwd(String newphone, String password, String repassword) {
        try {
            // Reuses the registration checks, so a new password must pass the same rule and match
            // checks.
            prepareRegist(newphone, password, repassword);

            RequestManager.getInstance().call(new ResetPasswordApi(new ResetPasswordApi.EditPasswordParams(newphone, password), respResetListener, errorListener));
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    Response.Listener<NullResult> respResetListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult userResult) {
            if (HandleCode.requestSuccess()) {
                mView.doAction(7);
            }

            mView.complateLoaded(7, HandleCode.requestSuccess());
        }
    };

    /**
     * Shared by all seven requests. It reports -1 rather than the action's code, so the view
     * cannot tell from the code which request failed.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only the error message is logged before the view is told.
            LogUtils.i("error.getMessage(): " + error.getMessage());

            mView.complateLoaded(-1, false);
        }
    };

    void prepareLogin(String uphone, String password) throws RegexException {
        if (!RegexUtil.isPhone(uphone))
            throw new RegexException("请输入正确的电话号码。");

        // StringUtils.isEmpty decides whether the password is missing; the password's format is
        // not checked at login.
        if (StringUtils.isEmpty(password))
            throw new RegexException("请输入密码。");
    }

    void prepareCode(String uphone) throws RegexException {
        if (!RegexUtil.isPhone(uphone))
            throw new RegexException("请输入正确的电话号码。");
    }

    void preparePhone(String uphone, String code) throws RegexException {
        if (!RegexUtil.isPhone(uphone))
            throw new RegexException("请输入正确的电话号码。");

        if (StringUtils.isEmpty(code))
            throw new RegexException("请输入验证码。");
    }

    /**
     * Checks stop at the first failure, in this order: phone format, empty password, empty
     * confirmation, RegexUtil.checkPwd(password, 20, 8), then equality. For example, a valid phone
     * with a filled password and an empty confirmation fails on the third check, before checkPwd
     * runs.
     */
    void prepareRegist(String uphone, String password, String repassword) throws RegexException {
        if (!RegexUtil.isPhone(uphone))
            throw new RegexException("请输入正确的电话号码。");

        if (StringUtils.isEmpty(password))
            throw new RegexException("请输入密码。");

        if (StringUtils.isEmpty(repassword))
            throw new RegexException("请输入确认密码。");

        if (!RegexUtil.checkPwd(password, 20, 8))
            throw new RegexException("请输入8~20位包含字母和数字的密码。");

        if (!password.equals(repassword))
            throw new RegexException("两次输入密码不一致。");
    }
}
