/*
 * Places a WeChat Pay order for a package and passes the server's reply to the listener as an
 * unparsed JSONObject. WxPayParams joins the caller's package_id with the current user's id, which
 * it takes from the UniApplication singleton.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 功能: 微信支付下单
 */
public class WxPayApi extends AbsJsonRequest<WxPayApi.WxPayParams,JSONObject> {

    public WxPayApi(WxPayParams params,
                    Response.Listener<JSONObject> listener,
                    Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class WxPayParams extends BaseJSONParams {

        public WxPayParams(String package_id) {
            // The uid is read once, when the params are built, so the user info must already be
            // loaded before an order is created.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("package_id",package_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getWxOrderUrl();
        }
    }
}
