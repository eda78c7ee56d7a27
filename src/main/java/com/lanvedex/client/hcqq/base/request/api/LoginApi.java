/*
 * Posts a login with phone and password to ApiUrl.getUrl() and parses the reply into a UserResult.
 * getMethodName supplies the login name from ApiUrl.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

/**
 * 登录接口
 */

public class LoginApi extends AbsJsonRequest<LoginApi.LoginParams, UserResult> {

    public LoginApi(LoginApi.LoginParams params, Response.Listener<UserResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, UserResult.class);
    }

    public static class LoginParams extends BaseJSONParams {
        public LoginParams(String uphone, String upwd) {
            puts("uphone", uphone);
            puts("upwd", upwd);
        }

        /**
         * Chains to the two-argument constructor so that uphone and upwd are put first, then adds
         * loginType on top of them.
         */
        public LoginParams(String uphone, String upwd, String loginType) {
            this(uphone, upwd);
            puts("loginType", loginType);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLoginUrl();
        }
    }
}
