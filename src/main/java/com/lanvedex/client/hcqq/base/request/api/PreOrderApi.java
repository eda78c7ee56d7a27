/*
 * Builds a POST request with the current user id and a caller-supplied package_id. The reply is
 * parsed into NullResult, so the listener only learns whether the call succeeded.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class PreOrderApi extends AbsJsonRequest<PreOrderApi.PayOrderParams, NullResult> {

    /**
     * 请求参数
     */
    public static class PayOrderParams extends BaseJSONParams {
        /**
         * uid is read from user info when the params object is built. A request created before
         * login would carry whatever id user info held then.
         */
        public PayOrderParams(String package_id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("package_id", package_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getPreOrderUrl();
        }
    }

    public PreOrderApi(PayOrderParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }
}
