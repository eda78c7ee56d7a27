/*
 * Builds a POST request that asks for stored third-party auth data of a given type for the current
 * user. The response is parsed into a UserResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

public class ThreeAuthInfoApi extends AbsJsonRequest<ThreeAuthInfoApi.ThreeAuthInfoParams, UserResult> {

    /**
     * 请求参数
     */
    public static class ThreeAuthInfoParams extends BaseJSONParams {
        /**
         * Only type comes from the caller. uid is read from UniApplication's user info at
         * construction, so that info must already be available.
         */
        public ThreeAuthInfoParams(String type) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("type", type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAuthInfoUrl();
        }
    }

    public ThreeAuthInfoApi(ThreeAuthInfoParams params, Response.Listener<UserResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, UserResult.class);
    }
}
