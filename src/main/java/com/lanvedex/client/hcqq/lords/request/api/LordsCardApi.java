/*
 * Builds a POST request to the shared API URL that sends one exam id. Volley hands the JSON reply
 * to the listener as an array of CardBean. The URL is the same for each request class here; each
 * params class returns its own name from getMethodName.
 */
package com.lanvedex.client.hcqq.lords.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.CardBean;

public class LordsCardApi extends AbsJsonRequest<LordsCardApi.LordsCardParams, CardBean[]> {

    public LordsCardApi(LordsCardParams params, Response.Listener<CardBean[]> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, CardBean[].class);
    }

    public static class LordsCardParams extends BaseJSONParams {
        public LordsCardParams(String exam_id) {

            // The exam id is sent as the string the caller gives, unchanged.
            puts("exam_id", exam_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLordsCardUrl();
        }
    }

}
