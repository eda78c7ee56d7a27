/*
 * Builds a POST request to ApiUrl.getUrl() that fetches the exercise questions of one unit. The
 * JSON reply is parsed into a QuestionBean array and passed to the listener. The nested params
 * object carries the unit id and a fixed is_case value of "0". Its getMethodName names the server
 * method through ApiUrl.getExeQuestionsByUnitIdUrl().
 */
package com.lanvedex.client.hcqq.exercise.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class ExerciseQuestionApi extends AbsJsonRequest<ExerciseQuestionApi.ExerciseQuestionParams, QuestionBean[]> {


    public ExerciseQuestionApi(final ExerciseQuestionParams params,
                               final Response.Listener<QuestionBean[]> listener, final Response.ErrorListener errorListener) {
        // Passing QuestionBean[].class gives the parent request the target type for the JSON
        // reply.
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }

    public static class ExerciseQuestionParams extends BaseJSONParams {

        public ExerciseQuestionParams(final String unitId) {
            puts("unitId", unitId);
            puts("is_case", "0");
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getExeQuestionsByUnitIdUrl();
        }

    }
}
