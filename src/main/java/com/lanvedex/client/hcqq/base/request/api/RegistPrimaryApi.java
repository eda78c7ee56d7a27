/*
 * Registers with a phone, a password and a code by POST to ApiUrl.getUrl(). The reply comes back
 * as a raw JSONObject rather than the NullResult that RegistApi parses.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

/**
 * 注册接口
 */

public class RegistPrimaryApi extends AbsJsonRequest<RegistPrimaryApi.RegistPrimaryParams, JSONObject> {

    public RegistPrimaryApi(RegistPrimaryApi.RegistPrimaryParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class RegistPrimaryParams extends BaseJSONParams {
        /**
         * All three values are passed through unchanged. The method name comes from
         * ApiUrl.getRegistPrimaryUrl(), which is separate from the one RegistApi uses.
         */
        public RegistPrimaryParams(String uphone, String password, String code) {
            puts("uphone", uphone);
            puts("password", password);
            puts("code",code);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getRegistPrimaryUrl();
        }
    }
}
