/*
 * Builds a POST request that fetches an array of ActiveBean entries for the current user's exam
 * subject. The params object supplies the exam id and names the remote method. The request URL
 * itself comes from ApiUrl.getUrl(), which every request in this package uses.
 */
package com.lanvedex.client.hcqq.sign.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.sign.model.ActiveBean;

public class ActiveListApi extends AbsJsonRequest<SignApi.SignParams, ActiveBean[]> {

    public ActiveListApi(ActiveListParams params, Response.Listener<ActiveBean[]> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, ActiveBean[].class);
    }

    /**
     * <p>参数设置类</p>
     */
    public static class ActiveListParams extends BaseJSONParams {

        public ActiveListParams() {
            // The subject is read from the logged-in user when the params object is built, so it
            // must be created after user info is set.
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getActivityListByExamIdUrl();
        }
    }

}
