/*
 * Fetches the current user's question list for the current subject. It posts to the shared
 * ApiUrl.getUrl() address, with getErrorQuestionUrl naming the operation, and parses the response
 * into a QuestionBean array.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class ErrorListApi extends AbsJsonRequest<ErrorListApi.ErrorListParams, QuestionBean[]> {

    public ErrorListApi(ErrorListParams params, Response.Listener<QuestionBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, QuestionBean[].class);
    }

    public static class ErrorListParams extends BaseJSONParams {
        /**
         * Both uid and exam_id are read from UniApplication's user info. exam_id takes
         * getSubject(), so the list follows whatever subject is current when the params are built.
         */
        public ErrorListParams(){
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id",UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getErrorQuestionUrl();
        }
    }

}
