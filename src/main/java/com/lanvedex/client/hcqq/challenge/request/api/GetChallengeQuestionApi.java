/*
 * Requests a set of challenge questions by POSTing to the shared API URL, and maps the JSON reply
 * onto a QuestionBean array. The parameters combine the current user's id with an exam id and a
 * level from the caller. getMethodName picks the unlimited-challenge question endpoint from
 * ApiUrl.
 */
package com.lanvedex.client.hcqq.challenge.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class GetChallengeQuestionApi extends AbsJsonRequest<GetChallengeQuestionApi.GetChallengeQuestionParams, QuestionBean[]> {

    public GetChallengeQuestionApi(GetChallengeQuestionParams params, Response.Listener<QuestionBean[]> listener,
                              Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }

    public static class GetChallengeQuestionParams extends BaseJSONParams {

        /**
         * The level argument is sent under the key num, not level. Both arguments go out as the
         * given strings, with no checks.
         */
        public GetChallengeQuestionParams(String exam_id, String level) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", exam_id);
            puts("num", level);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getUnlimitedChallengeQuestionUrl();
        }
    }
}
