/*
 * Sets a new password for a phone number by POST to ApiUrl.getUrl() and parses the reply into a
 * NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 修改密码
 */

public class ResetPasswordApi extends AbsJsonRequest<ResetPasswordApi.EditPasswordParams, NullResult> {

    public ResetPasswordApi(ResetPasswordApi.EditPasswordParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class EditPasswordParams extends BaseJSONParams {
        /**
         * Sends only uphone and password, with no code. ResetPasswordPrimaryApi sends the same
         * pair plus a code, under a different method name.
         */
        public EditPasswordParams(String uphone, String password) {
            puts("uphone", uphone);
            puts("password", password);
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getResetPasswordUrl();
        }
    }
}
