/*
 * Fetches the questions belonging to one card by POST to the common URL, using the
 * question-by-card method name. The reply is parsed into a QuestionBean array.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class CardQuestionApi extends AbsJsonRequest<CardQuestionApi.QuestionParams, QuestionBean[]> {

    public CardQuestionApi(QuestionParams params, Response.Listener<QuestionBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }


    public static class QuestionParams extends BaseJSONParams {


        /**
         * Sends only card_id; unlike CardParams, no uid is added here.
         */
        public QuestionParams(String card_id) {
            puts("card_id", card_id);
        }


        @Override
        public String getMethodName() {
            return ApiUrl.getQuestionByCardId();
        }
    }
}
