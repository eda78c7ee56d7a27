/*
 * Posts a pay-order request for a package to ApiUrl.getUrl(), sending the current user's uid and
 * the given package_id. The reply is parsed into a NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 支付订单接口
 */

public class PayOrderApi extends AbsJsonRequest<PayOrderApi.PayOrderParams, NullResult> {

    public PayOrderApi(PayOrderApi.PayOrderParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener,NullResult.class);
    }

    public static class PayOrderParams extends BaseJSONParams {
        /**
         * uid is read from UniApplication user info at construction, while package_id is passed
         * through unchanged from the caller.
         */
        public PayOrderParams(String package_id) {
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("package_id",package_id);
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getPayOrderUrl();
        }
    }
}
