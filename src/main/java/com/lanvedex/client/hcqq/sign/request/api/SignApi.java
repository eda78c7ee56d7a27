/*
 * Builds the POST that fetches the SignModel shown by SignNorActivity, sending the current user's
 * id and exam subject. The activity issues it after a SignSaveApi call succeeds. It then stores
 * the parsed model and redraws its view from it.
 */
package com.lanvedex.client.hcqq.sign.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.sign.model.SignModel;

public class SignApi extends AbsJsonRequest<SignApi.SignParams, SignModel> {

    public SignApi(SignParams params, Response.Listener<SignModel> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, SignModel.class);
    }

    /**
     * <p>参数设置类</p>
     */
    public static class SignParams extends BaseJSONParams {

        public SignParams() {
            // Both values are taken from the current user at construction time; no caller input is
            // involved.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSignUrl();
        }
    }

}
