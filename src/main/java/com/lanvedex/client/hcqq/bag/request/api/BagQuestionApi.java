/*
 * Builds a POST request to the shared ApiUrl.getUrl() address and hands the response, parsed as a
 * QuestionBean array, to the listener. The params object picks the server method and carries the
 * card id.
 */
package com.lanvedex.client.hcqq.bag.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

/**
 * Fetches the questions of one card of a card bag (the bag form of CardQuestionApi). Sends only
 * card_id.
 */
public class BagQuestionApi extends AbsJsonRequest<BagQuestionApi.BagQuestionParams, QuestionBean[]> {

    public BagQuestionApi(BagQuestionParams params, Response.Listener<QuestionBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }


    public static class BagQuestionParams extends BaseJSONParams {


        /**
         * Unlike the other bag params, no uid is read from the current user, so this can be built
         * without a signed-in user.
         */
        public BagQuestionParams(String card_id) {
            puts("card_id", card_id);
        }


        @Override
        public String getMethodName() {
            // Picks the card-bag question method. The address stays the same ApiUrl.getUrl() that
            // every request shown here posts to.
            return ApiUrl.getCardPackageQuestionByCardIdUrl();
        }
    }
}
