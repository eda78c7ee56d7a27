/*
 * Builds a POST request to the shared API URL whose parameters are the current user's id and
 * subject. The endpoint comes from getMethodName, and the JSON reply is mapped onto NullResult.
 */
package com.lanvedex.client.hcqq.challenge.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class AddChapterApi extends AbsJsonRequest<AddChapterApi.AddChapterParams, NullResult> {

    public AddChapterApi(AddChapterParams params, Response.Listener<NullResult> listener,
                              Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class AddChapterParams extends BaseJSONParams {

        /**
         * Both values are read from UniApplication's user info when the params object is built.
         * Unlike GetChapterParams, exam_id here is the user's current subject rather than a value
         * the caller passes in.
         */
        public AddChapterParams() {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAddChapterUrl();
        }
    }
}
