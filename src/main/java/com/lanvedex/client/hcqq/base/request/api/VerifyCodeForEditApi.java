/*
 * Asks for a verification code for a phone number by POST to ApiUrl.getUrl(), and the reply is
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

public class VerifyCodeForEditApi extends AbsJsonRequest<VerifyCodeForEditApi.RegistVerifyParams, NullResult> {

    public VerifyCodeForEditApi(VerifyCodeForEditApi.RegistVerifyParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class RegistVerifyParams extends BaseJSONParams {
        public RegistVerifyParams(String uphone) {
            puts("uphone", uphone);
        }

        /**
         * Sends the same single uphone field as VerifyCodeApi but names
         * ApiUrl.getMessageCodeUrl(). The two nested RegistVerifyParams classes share a name but
         * are distinct types.
         */
        @Override
        public String getMethodName() {
            return ApiUrl.getMessageCodeUrl();
        }
    }
}
