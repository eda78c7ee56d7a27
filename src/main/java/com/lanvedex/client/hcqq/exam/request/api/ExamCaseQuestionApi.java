/*
 * Posts a paper id to the case-questions method and parses the reply as an array of
 * QuestionCaseBean. The request goes to ApiUrl.getUrl(), and the params' getMethodName picks the
 * server method, as in every request class in this package. Unlike ExamPaperApi, it sends no user
 * id.
 */
package com.lanvedex.client.hcqq.exam.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.exam.model.QuestionCaseBean;

public class ExamCaseQuestionApi extends
        AbsJsonRequest<ExamCaseQuestionApi.ExamPaperQuestionParams, QuestionCaseBean[]> {
    public ExamCaseQuestionApi(ExamPaperQuestionParams params,
            Response.Listener<QuestionCaseBean[]> responseListener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, responseListener, errorListener,
                QuestionCaseBean[].class);
    }

    public static class ExamPaperQuestionParams extends BaseJSONParams {

        public ExamPaperQuestionParams(String paper_id) {
            puts("paper_id", paper_id);

        }

        @Override
        public String getMethodName() {
            return ApiUrl.getCaseQuestionsUrl();
        }
    }
}
