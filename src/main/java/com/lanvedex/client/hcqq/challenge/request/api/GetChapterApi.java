/*
 * Fetches the user's chapter progress for one exam by POSTing the user id and the given exam id to
 * the shared API URL, and returns the raw JSONObject. ChallengeMainActivity calls it on every
 * resume and reads the reply's num field as the highest unlocked level.
 */
package com.lanvedex.client.hcqq.challenge.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class GetChapterApi extends AbsJsonRequest<GetChapterApi.GetChapterParams, JSONObject> {

    public GetChapterApi(GetChapterParams params, Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class GetChapterParams extends BaseJSONParams {

        public GetChapterParams(String exam_id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", exam_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getChapterUrl();
        }
    }
}
