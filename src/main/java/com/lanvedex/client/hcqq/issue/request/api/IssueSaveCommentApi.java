/*
 * POST request that saves a comment by the current user on an issue, expecting an empty result.
 * The params send the user id, the comment text and the issue id as ask_id, and name the
 * save-comment endpoint.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class IssueSaveCommentApi extends AbsJsonRequest<IssueSaveCommentApi.IssueSaveCommentParams, NullResult> {

    public IssueSaveCommentApi(IssueSaveCommentParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * Request Params
     */
    public static class IssueSaveCommentParams extends BaseJSONParams {

        /**
         * @param content 评论内容
         * @param ask_id  问题ID
         * @param date
         */
        public IssueSaveCommentParams(String content, String ask_id, String date) {
            // The user id is read from the application user info when the params are built.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("content", content);
            puts("ask_id", ask_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveCommentUrl();
        }
    }
}
