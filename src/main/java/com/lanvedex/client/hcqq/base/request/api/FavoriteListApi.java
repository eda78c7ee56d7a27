/*
 * Fetches the current user's favourites for the current subject. It posts to the shared
 * ApiUrl.getUrl() address, with getFavoriteListUrl naming the operation, and parses the response
 * into an IssueBean array.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.issue.model.IssueBean;

public class FavoriteListApi extends AbsJsonRequest<FavoriteListApi.FavoriteListParams, IssueBean[]> {

    public FavoriteListApi(FavoriteListParams params, Response.Listener<IssueBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, IssueBean[].class);
    }

    public static class FavoriteListParams extends BaseJSONParams {
        /**
         * uid and exam_id are both read from UniApplication's user info when the params are built.
         * exam_id is the current getSubject() value.
         */
        public FavoriteListParams(){
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id",UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getFavoriteListUrl();
        }
    }

}
