/*
 * Posts an exam id with the current user's id to the all-question-numbers method and parses the
 * reply as an ExamPaperBean array. Both values are put when the params are built, so
 * UniApplication must already hold user info at that point.
 */
package com.lanvedex.client.hcqq.exam.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;

public class ExamPaperApi extends
        AbsJsonRequest<ExamPaperApi.ExamPaperParams, ExamPaperBean[]> {
    public ExamPaperApi(ExamPaperParams params,
            Response.Listener<ExamPaperBean[]> responseListener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, responseListener, errorListener,
                ExamPaperBean[].class);
    }

    public static class ExamPaperParams extends BaseJSONParams {

        public ExamPaperParams(String exam_id) {
            puts("exam_id", exam_id);
            // The user id is read once here, when the params object is created, not when the
            // request is sent.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());

        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAllQuestionNoUrl();
        }
    }
}
