/*
 * Posts a delete for one entry to the shared ApiUrl.getUrl() address, with getDelErrorQuestionUrl
 * naming the operation. The listener receives a NullResult once the response is parsed.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class ErrorDelApi extends AbsJsonRequest<ErrorDelApi.ErrorDelParams, NullResult> {

    public ErrorDelApi(ErrorDelParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class ErrorDelParams extends BaseJSONParams {
        /**
         * eId is sent as myquestion_id, with the current user's uid: the wrong-question book is the
         * user's own.
         */
        public ErrorDelParams(String eId){
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("myquestion_id",eId);
        }

        /**
         * This name, not the URL, is what sets this request apart from the other NullResult
         * requests posted to ApiUrl.getUrl().
         */
        @Override
        public String getMethodName() {
            return ApiUrl.getDelErrorQuestionUrl();
        }
    }

}
