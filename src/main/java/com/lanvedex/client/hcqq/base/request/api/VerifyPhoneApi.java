/*
 * Sends a phone number and a verification code as a POST request and reads nothing from the reply.
 * VerifyPhoneParams stores both values under fixed keys, and VerifyPhoneApi hands the params and
 * the two listeners to the shared request base.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 功能:  验证短信验证码
 */
public class VerifyPhoneApi extends AbsJsonRequest<VerifyPhoneApi.VerifyPhoneParams,NullResult> {

    public VerifyPhoneApi(VerifyPhoneApi.VerifyPhoneParams params,
                          Response.Listener<NullResult> listener,
                          Response.ErrorListener errorListener) {
        // Posts to ApiUrl.getUrl() and names NullResult.class as the type the reply is read into.
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class VerifyPhoneParams extends BaseJSONParams {

        public VerifyPhoneParams(String uphone,String code) {
            puts("uphone", uphone);
            puts("code", code);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getVerifyPhoneUrl();
        }
    }
}
