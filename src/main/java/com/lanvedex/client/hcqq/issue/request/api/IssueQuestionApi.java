/*
 * POST request that looks up questions by question id and type, parsed into an array of question
 * beans. The params send only those two fields and name the question-by-id endpoint.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class IssueQuestionApi extends AbsJsonRequest<IssueQuestionApi.IssueQuestionParams, QuestionBean[]> {

    public IssueQuestionApi(IssueQuestionParams params, Response.Listener<QuestionBean[]> listener, Response.ErrorListener errorListener) {
        // The last argument sets the type the response is parsed into, here an array of question
        // beans.
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }

    /**
     * Request Params
     */
    public static class IssueQuestionParams extends BaseJSONParams {

        public IssueQuestionParams(String question_id, String type) {
            puts("question_id", question_id);
            puts("type", type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getQuestionByQuestionIdUrl();
        }
    }


}
