/*
 * POST request for one page of issues, returned as a raw JSON object. The params send the user id,
 * the page number, a keyword filter, a fixed page size of 10 and the user's current subject as
 * exam_id. They name the ask endpoint as the method.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class IssueListApi extends AbsJsonRequest<IssueListApi.IssueListParams, JSONObject> {

    public IssueListApi(IssueListParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    /**
     * Request Params
     */
    public static class IssueListParams extends BaseJSONParams {

        /**
         * @param uid     用户id
         * @param content 关键字搜索的过滤内容
         */
        public IssueListParams(String uid, int page, String content) {
            puts("uid", uid);
            // Numbers are sent as strings: page 3 sends pageNo "3" together with pageSize "10".
            puts("pageNo", page + "");
            puts("content", content);
            puts("pageSize", "10");
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAskUrl();
        }
    }


}
