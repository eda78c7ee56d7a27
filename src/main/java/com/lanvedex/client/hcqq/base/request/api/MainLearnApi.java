/*
 * Requests the current user's learning situation by POST to ApiUrl.getUrl() and returns the reply
 * as a JSONObject. The params carry uid and exam_id taken from UniApplication's user info.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 学习情况
 */

public class MainLearnApi extends AbsJsonRequest<MainLearnApi.MainLearnParams, JSONObject> {

    public MainLearnApi(MainLearnApi.MainLearnParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class MainLearnParams extends BaseJSONParams {
        /**
         * The values are captured once, when the params are constructed, so build a fresh instance
         * after the user or subject changes.
         */
        public MainLearnParams() {
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id",UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLearningSituationUrl();
        }
    }
}
