/*
 * Lists all exams by POST to the common URL with the all-exam method name. The reply is parsed
 * into ExamBean objects, whose alternate key names let several response shapes map onto one class.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.ExamBean;

public class ExamApi extends AbsJsonRequest<ExamApi.ExamParams, ExamBean[]> {

    public ExamApi(ExamParams params, Response.Listener<ExamBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, ExamBean[].class);
    }


    /**
     * Puts no parameters of its own.
     */
    public static class ExamParams extends BaseJSONParams {

        @Override
        public String getMethodName() {
            return ApiUrl.getAllExamUrl();
        }
    }
}
