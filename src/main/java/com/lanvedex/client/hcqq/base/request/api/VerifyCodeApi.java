/*
 * Asks for a verification code for a phone number by POST to ApiUrl.getUrl(), with the reply
 * parsed into a NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 验证码接口
 */

public class VerifyCodeApi extends AbsJsonRequest<VerifyCodeApi.RegistVerifyParams, NullResult> {

    public VerifyCodeApi(VerifyCodeApi.RegistVerifyParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class RegistVerifyParams extends BaseJSONParams {
        public RegistVerifyParams(String uphone) {
            puts("uphone", uphone);
        }

        /**
         * Its params match those of VerifyCodeForEditApi field for field. Only this method name,
         * from ApiUrl.getVerifyCodeUrl(), sets the two apart.
         */
        @Override
        public String getMethodName() {
            return ApiUrl.getVerifyCodeUrl();
        }
    }
}
