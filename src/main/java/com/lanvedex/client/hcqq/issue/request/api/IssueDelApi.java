/*
 * POST request that deletes an issue by id, expecting an empty result. Its params send only
 * ask_id, with no user id attached, and name the delete endpoint as the method.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class IssueDelApi extends AbsJsonRequest<IssueDelApi.IssueDelParams, NullResult> {

    public IssueDelApi(IssueDelParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        // Like the other issue requests, this posts to the shared base URL and relies on
        // getMethodName for the endpoint.
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * Request Params
     */
    public static class IssueDelParams extends BaseJSONParams {

        /**
         * @param issueId
         */
        public IssueDelParams(String issueId) {
            puts("ask_id", issueId);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getDelAskUrl();
        }
    }


}
