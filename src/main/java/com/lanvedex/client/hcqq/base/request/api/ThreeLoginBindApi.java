/*
 * Builds a POST request that links an auth id to a phone number, sending a code and a password
 * with it. Every value is supplied by the caller, and the reply is a raw JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class ThreeLoginBindApi extends AbsJsonRequest<ThreeLoginBindApi.ThreeLoginBindParams, JSONObject> {
    public ThreeLoginBindApi(ThreeLoginBindParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    /**
     * 请求参数
     */
    public static class ThreeLoginBindParams extends BaseJSONParams {
        /**
         * The auth argument is sent under the key "auth_id". The other keys match their parameter
         * names.
         */
        public ThreeLoginBindParams(String auth, String uphone, String code, String password) {
            puts("auth_id", auth);
            puts("uphone", uphone);
            puts("code", code);
            puts("password", password);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getBindUphoneUrl();
        }
    }
}
