/*
 * Posts the current user's id and subject to the common URL, using the method name from
 * ApiUrl.getShare. The raw JSONObject reply is handed to the listener.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class CheckInApi extends AbsJsonRequest<CheckInApi.ShareParams, JSONObject> {
    public CheckInApi(ShareParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }


    public static class ShareParams extends BaseJSONParams {

        /**
         * Both values are read from the application's user info at construction, so the caller
         * passes nothing.
         */
        public ShareParams() {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getShare();
        }
    }
}
