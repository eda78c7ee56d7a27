/*
 * Builds a POST request that attaches third-party account fields (openid, nickname, photo, type)
 * to the current user id. The reply is a raw JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class ThreeSaveAuthApi extends AbsJsonRequest<ThreeSaveAuthApi.ThreeLoginParams, JSONObject> {
    public ThreeSaveAuthApi(ThreeLoginParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }


    public static class ThreeLoginParams extends BaseJSONParams {

        /**
         * Only uid comes from UniApplication's user info, read when the params are built. A
         * logged-in user must exist before this constructor runs, while the other four fields come
         * from the caller.
         */
        public ThreeLoginParams(String openid, String nickname, String photo, String type) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("openid", openid);
            puts("nickname", nickname);
            puts("photo", photo);
            puts("type", type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveAuthUrl();
        }
    }
}
