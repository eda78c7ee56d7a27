/*
 * Builds a POST request that sends only a phone number, under the key "uphone". The reply is
 * returned to the listener as a raw JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class VerifyCodeIsAlreadyApi extends AbsJsonRequest<VerifyCodeIsAlreadyApi.VerifyCodeIsAlreadyParams, JSONObject> {
    public VerifyCodeIsAlreadyApi(VerifyCodeIsAlreadyParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class VerifyCodeIsAlreadyParams extends BaseJSONParams {
        /**
         * Unlike most params here, nothing is read from user info, so this works without a
         * logged-in user.
         */
        public VerifyCodeIsAlreadyParams(String uphone) {
            puts("uphone", uphone);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getIsAlreadyRegisterUrl();
        }
    }
}
