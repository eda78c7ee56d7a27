/*
 * Requests the user's recent tasks with a POST to ApiUrl.getUrl() and passes the reply to the
 * callback as a JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 近期任务
 */

public class MainTaskApi extends AbsJsonRequest<MainTaskApi.MainTaskParams, JSONObject> {

    public MainTaskApi(MainTaskApi.MainTaskParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class MainTaskParams extends BaseJSONParams {
        /**
         * These are the same uid and exam_id fields as the other main-page params, read once from
         * UniApplication user info. Only getMethodName, through ApiUrl.getScheduledTaskUrl(), sets
         * this request apart.
         */
        public MainTaskParams() {
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id",UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getScheduledTaskUrl();
        }
    }
}
