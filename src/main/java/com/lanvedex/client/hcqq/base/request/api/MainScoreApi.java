/*
 * Requests the user's comprehensive score by POST to ApiUrl.getUrl() and delivers the reply as a
 * JSONObject. It differs from MainLearnApi, MainPassApi and MainTaskApi only in the name
 * getMethodName returns.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 个人综合成绩
 */

public class MainScoreApi extends AbsJsonRequest<MainScoreApi.MainScoreParams, JSONObject> {

    public MainScoreApi(MainScoreApi.MainScoreParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class MainScoreParams extends BaseJSONParams {
        /**
         * uid and exam_id come from UniApplication user info at construction time, and they are
         * not read again when the request is sent.
         */
        public MainScoreParams() {
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id",UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getPersonalComprehensiveScoreUrl();
        }
    }
}
