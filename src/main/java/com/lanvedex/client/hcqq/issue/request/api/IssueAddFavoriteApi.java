/*
 * POST request that sets or clears the current user's favorite mark on an issue, expecting an
 * empty result. The params carry the issue id as ask_id, a status string and the user id. They
 * name the favorite endpoint as the method.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class IssueAddFavoriteApi extends AbsJsonRequest<IssueAddFavoriteApi.IssueAddFavoriteParams, NullResult> {

    public IssueAddFavoriteApi(IssueAddFavoriteParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        // All issue requests here post to the same base URL; the params' getMethodName picks the
        // endpoint.
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * Request Params
     */
    public static class IssueAddFavoriteParams extends BaseJSONParams {

        public IssueAddFavoriteParams(String issueId, String status) {
            puts("ask_id", issueId);
            puts("status", status);
            // The user id is read from the application when the params are built, so user info
            // must be available at that point.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAddFavoriteUrl();
        }
    }


}
