/*
 * Builds a POST request from third-party account fields: openid, nickname, photo and type. No user
 * id is attached, so it can be sent before the app knows a user. The reply is a raw JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class ThreeLoginAuthApi extends AbsJsonRequest<ThreeLoginAuthApi.LoginThreeParams, JSONObject> {
    public ThreeLoginAuthApi(LoginThreeParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    /**
     * 三方登录参数
     */
    public static class LoginThreeParams extends BaseJSONParams {

        /**
         * The four values are sent exactly as given. Nothing here checks for null or empty
         * strings.
         */
        public LoginThreeParams(String openid, String nickname, String photo, String type) {

            puts("openid", openid);
            puts("nickname", nickname);
            puts("photo", photo);
            puts("type", type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAlreadyAuthUrl();
        }
    }
}
