/*
 * Builds a POST request that sends a list of card ids to the shared API URL. The reply is parsed
 * into an array of QuestionBean for the listener, and the params class supplies the question
 * method name.
 */
package com.lanvedex.client.hcqq.lords.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import org.json.JSONArray;
import org.json.JSONException;

public class LordsQuestionApi extends AbsJsonRequest<LordsQuestionApi.LordsQuestionParams, QuestionBean[]> {

    public LordsQuestionApi(LordsQuestionParams params, Response.Listener<QuestionBean[]> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }

    public static class LordsQuestionParams extends BaseJSONParams {
        public LordsQuestionParams(String card_ids) {
            // card_ids must be JSON array text such as "[3,7]", so it goes out as a real array
            // rather than a quoted string. If the text does not parse, the exception is only
            // printed and card_ids is left out, so the request is sent without it.
            try {
                puts("card_ids",new JSONArray(card_ids));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLordsQuestionUrl();
        }
    }

}
