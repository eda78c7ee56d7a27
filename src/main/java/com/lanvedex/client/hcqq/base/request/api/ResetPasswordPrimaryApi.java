/*
 * Resets a password using a phone, a new password and a code by POST to ApiUrl.getUrl(), with the
 * reply parsed into a NullResult.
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

public class ResetPasswordPrimaryApi extends AbsJsonRequest<ResetPasswordPrimaryApi.ResetPasswordPrimaryParams, NullResult> {

    public ResetPasswordPrimaryApi(ResetPasswordPrimaryApi.ResetPasswordPrimaryParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class ResetPasswordPrimaryParams extends BaseJSONParams {
        /**
         * The keys match RegistPrimaryParams exactly. The two requests differ in getMethodName and
         * in result type, which is NullResult here and JSONObject there.
         */
        public ResetPasswordPrimaryParams(String uphone, String password, String code) {
            puts("uphone", uphone);
            puts("password", password);
            puts("code", code);
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getResetPrimaryUrl();
        }
    }
}
