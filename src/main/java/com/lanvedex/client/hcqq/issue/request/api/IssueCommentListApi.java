/*
 * POST request that fetches the comments of one issue, parsed into an array of comment beans. Its
 * params carry only the issue id as ask_id and name the comment endpoint as the method.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.issue.model.CommentBean;

public class IssueCommentListApi extends AbsJsonRequest<IssueCommentListApi.IssueSaveCommentParams, CommentBean[]> {

    public IssueCommentListApi(IssueSaveCommentParams params, Response.Listener<CommentBean[]> listener, Response.ErrorListener errorListener) {
        // The last argument sets the type the response is parsed into, here an array of comment
        // beans.
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, CommentBean[].class);
    }

    /**
     * Request Params
     */
    public static class IssueSaveCommentParams extends BaseJSONParams {

        /**
         * @param askId
         */
        public IssueSaveCommentParams(String askId) {
            // ask_id is the only key sent; no user id or page fields go with it.
            puts("ask_id", askId);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getCommentUrl();
        }
    }
}
