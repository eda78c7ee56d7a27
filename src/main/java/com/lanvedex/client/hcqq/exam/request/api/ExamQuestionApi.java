/*
 * Posts a paper id to the all-questions method and parses the reply as a QuestionBean array, with
 * no user id attached. Its params class shares its name and its paper_id key with the one in
 * ExamCaseQuestionApi; only getMethodName differs, choosing this method instead of the case one.
 */
package com.lanvedex.client.hcqq.exam.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class ExamQuestionApi extends
        AbsJsonRequest<ExamQuestionApi.ExamPaperQuestionParams, QuestionBean[]> {
    public ExamQuestionApi(ExamPaperQuestionParams params,
            Response.Listener<QuestionBean[]> responseListener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, responseListener, errorListener,
                QuestionBean[].class);
    }

    public static class ExamPaperQuestionParams extends BaseJSONParams {

        public ExamPaperQuestionParams(String paper_id) {
            puts("paper_id", paper_id);

        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAllQuestionsUrl();
        }
    }
}
