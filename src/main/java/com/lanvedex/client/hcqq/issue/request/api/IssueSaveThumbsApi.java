/*
 * POST request that likes or unlikes a comment for the current user, expecting an empty result.
 * The params send comment_id, a status string and the user id, and name the save-thumbs endpoint
 * as the method.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class IssueSaveThumbsApi extends AbsJsonRequest<IssueSaveThumbsApi.IssueSaveThumbsParams, NullResult> {

    public IssueSaveThumbsApi(IssueSaveThumbsParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * Request Params
     */
    public static class IssueSaveThumbsParams extends BaseJSONParams {

        public IssueSaveThumbsParams(String commentId, String status) {
            puts("comment_id", commentId);
            // status is passed on as given. IssueDic.ThumbsType holds the codes 1 and -1 for
            // setting and clearing a like.
            puts("status", status);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveThumbsUrl();
        }
    }


}
