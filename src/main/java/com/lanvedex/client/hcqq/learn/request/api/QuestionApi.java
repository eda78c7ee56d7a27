/*
 * Fetches the questions of one unit by POST to the common URL with the questions-by-unit method
 * name. The reply is parsed into QuestionBean objects.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class QuestionApi extends AbsJsonRequest<QuestionApi.QuestionParams, QuestionBean[]> {

    public QuestionApi(QuestionParams params, Response.Listener<QuestionBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }


    public static class QuestionParams extends BaseJSONParams {


        /**
         * The key here is unitId in camel case, unlike unit_id in CardParams. is_case is fixed at
         * "0", so callers cannot change it through this class.
         */
        public QuestionParams(String unitId) {
            puts("unitId", unitId);
            puts("is_case", "0");
        }


        @Override
        public String getMethodName() {
            return ApiUrl.getLenQuestionsByUnitIdUrl();
        }
    }
}
