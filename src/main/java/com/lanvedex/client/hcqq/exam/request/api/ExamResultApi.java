/*
 * Asks the exam-results method for one paper's results for the current user. The listener gets the
 * reply as a raw JSONObject rather than a model class, so its fields are read by key. The paper id
 * and user id are put when the params are built, so user info must already be set in
 * UniApplication.
 */
package com.lanvedex.client.hcqq.exam.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class ExamResultApi extends
        AbsJsonRequest<ExamResultApi.ExamResultParams, JSONObject> {
    public ExamResultApi(ExamResultParams params,
            Response.Listener<JSONObject> responseListener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, responseListener, errorListener,
                JSONObject.class);
    }

    public static class ExamResultParams extends BaseJSONParams {

        public ExamResultParams(String paper_id) {
            puts("paper_id", paper_id);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getExamResults();
        }
    }
}
