/*
 * Fetches the test passing rate for the current user with a POST to ApiUrl.getUrl(). The reply
 * arrives unparsed as a JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 通过率
 */

public class MainPassApi extends AbsJsonRequest<MainPassApi.MainPassParams, JSONObject> {

    public MainPassApi(MainPassApi.MainPassParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class MainPassParams extends BaseJSONParams {
        /**
         * Puts uid and exam_id from UniApplication user info. getUserInfo() is dereferenced
         * directly with no check, so it must return an object here.
         */
        public MainPassParams() {
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id",UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getTestPassingRateUrl();
        }
    }
}
