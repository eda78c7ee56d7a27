/*
 * Posts to the common API URL with the active-exam method name and sends the current user's
 * subject as exam_id. The response body is delivered as a JSONArray to the listener.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.sign.request.api.SignApi;

import org.json.JSONArray;

public class ActiveApi extends AbsJsonRequest<ActiveApi.ActiveListParams, JSONArray> {

    public ActiveApi(ActiveListParams params, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONArray.class);
    }


    public static class ActiveListParams extends BaseJSONParams {

        /**
         * The subject is read when these params are constructed, so params built before a subject
         * change still carry the old value.
         */
        public ActiveListParams() {
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getActiveExamIdUrl();
        }
    }
}
