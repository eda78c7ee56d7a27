/*
 * Sends the account requests (login, verification code, registration, password reset and channel
 * save) through the shared RequestManager singleton, and reports each reply to the view as a
 * numeric action code. Each request has its own listener. When HandleCode.requestSuccess2()
 * reports success, the listener calls mView.doAction with that code, and most listeners then call
 * complateLoaded with the same code and the success flag. Every request shares one error listener,
 * which reports code -1. The constructor hands itself to the view through setPresenter, so the
 * view can call these methods as soon as it is built.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.api.LoginApi;
import com.lanvedex.client.hcqq.base.request.api.RegistPrimaryApi;
import com.lanvedex.client.hcqq.base.request.api.ResetPasswordPrimaryApi;
import com.lanvedex.client.hcqq.base.request.api.SaveChannelApi;
import com.lanvedex.client.hcqq.base.request.api.VerifyCodeApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

import org.json.JSONObject;

public class LoginPrimaryPresenter implements LoginPrimaryContract.Presenter {

    /**
     * Handles a type "1" login. On success it stores the user, but only if the body is non-null,
     * and then calls doAction(8). complateLoaded(8, flag) runs on success and on failure, so the
     * view can always end its loading state.
     */
    Response.Listener<UserResult> respCodeLoginListener = new Response.Listener<UserResult>() {
        @Override
        public void onResponse(UserResult response) {
            if (HandleCode.requestSuccess2()) {
                if (response != null)
                    UniApplication.getInstance().makeUser(response);
                mView.doAction(8);
            }
            mView.complateLoaded(8, HandleCode.requestSuccess2());
        }
    };

    /**
     * Handles a type "2" login. It follows the same steps as the listener above, but reports
     * action code 1 instead of 8.
     */
    Response.Listener<UserResult> respNewsListener = new Response.Listener<UserResult>() {
        @Override
        public void onResponse(UserResult response) {
            if (HandleCode.requestSuccess2()) {
                if (response != null)
                    UniApplication.getInstance().makeUser(response);
                mView.doAction(1);
            }
            mView.complateLoaded(1, HandleCode.requestSuccess2());
        }
    };

    /**
     * Unlike the other listeners, this one calls complateLoaded only on failure. On success the
     * view gets doAction(2) alone and must end its own loading state.
     */
    Response.Listener<NullResult> respCodeListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess2()) {
                mView.doAction(2);
            } else
                mView.complateLoaded(2, false);
        }
    };
    Response.Listener<JSONObject> respRegistPrimaryListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess2()) {
                // optString returns an empty string when a key is absent, so a successful reply
                // without uid or head_path still reaches the view.
                mView.doAction(4, response.optString("uid"), response.optString("head_path"));
            }
            mView.complateLoaded(4, HandleCode.requestSuccess2());
        }
    };
    Response.Listener<NullResult> respResetPrimaryListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess2()) {
                mView.doAction(7);
            }
            mView.complateLoaded(7, HandleCode.requestSuccess2());
        }
    };
    /**
     * A reply to a channel save produces no view call. Only errorListener can reach the view for
     * this request.
     */
    Response.Listener<NullResult> respSaveChannelListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess2()) {

            }
        }
    };
    /**
     * All five requests use this listener. Code -1 tells the view a transport error happened but
     * not which request it belongs to.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mView.complateLoaded(-1, false);
        }
    };
    @NonNull
    private final LoginPrimaryContract.View mView;

    public LoginPrimaryPresenter(@NonNull LoginPrimaryContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void saveChannel(String uid, String channel) {
        RequestManager.getInstance().call(new SaveChannelApi(new SaveChannelApi.ChannelParams(uid,channel), respSaveChannelListener, errorListener));
    }

    @Override
    public void login(String uphone, String password, String type) {
        // Only "1" and "2" send a request. Both send the same LoginApi parameters, including the
        // type, and differ only in the listener, and so in code 8 versus 1. Any other type sends
        // nothing and the view gets no callback. A null type throws NullPointerException in the
        // string switch.
        switch (type) {
            case "1":
                RequestManager.getInstance().call(new LoginApi(new LoginApi.LoginParams(uphone, password, type), respCodeLoginListener, errorListener));
                break;
            case "2":
                RequestManager.getInstance().call(new LoginApi(new LoginApi.LoginParams(uphone, password, type), respNewsListener, errorListener));
                break;
        }
    }

    //获取验证码
    @Override
    public void getCode(String uphone) {
        RequestManager.getInstance().call(new VerifyCodeApi(new VerifyCodeApi.RegistVerifyParams(uphone), respCodeListener, errorListener));
    }

    //注册
    @Override
    public void registPrimary(String uphone, String code, String password) {
        // The method receives (phone, code, password), but RegistPrimaryParams is built with
        // (phone, password, code), so the argument order changes here.
        RequestManager.getInstance().call(new RegistPrimaryApi(new RegistPrimaryApi.RegistPrimaryParams(uphone, password, code), respRegistPrimaryListener, errorListener));
    }

    //重置密码
    @Override
    public void resetPwdNew(String uphone, String password, String code) {
        // This method's order (phone, password, code) already matches the params constructor.
        RequestManager.getInstance().call(new ResetPasswordPrimaryApi(new ResetPasswordPrimaryApi.ResetPasswordPrimaryParams(uphone, password, code), respResetPrimaryListener, errorListener));
    }
}
