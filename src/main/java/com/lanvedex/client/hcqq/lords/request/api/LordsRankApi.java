/*
 * Builds a POST request for a ranking and hands the raw JSONObject reply to the listener. The
 * caller gives only the type; the user id and exam id are read from the application's current user
 * info when the params object is built.
 */
package com.lanvedex.client.hcqq.lords.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class LordsRankApi extends AbsJsonRequest<LordsRankApi.LordsRankParams, JSONObject> {

    public LordsRankApi(LordsRankParams params, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class LordsRankParams extends BaseJSONParams {
        public LordsRankParams(String type) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            // The exam id sent here is the user's current subject, taken at construction time, not
            // at send time.
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
            puts("type", type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLordsRankUrl();
        }
    }

}
