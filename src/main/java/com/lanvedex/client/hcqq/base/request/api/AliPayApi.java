/*
 * Posts a JSON request to the shared ApiUrl.getUrl() address, with getaliPreOrderUrl naming the
 * operation. The raw JSONObject response goes to the listener.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class AliPayApi extends AbsJsonRequest<AliPayApi.AliPayParams, JSONObject> {

    public AliPayApi(AliPayParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class AliPayParams extends BaseJSONParams {
        /**
         * Sends the current user's uid with package_id. getUserInfo() must return an object when
         * the params are built, or construction fails.
         */
        public AliPayParams(String package_id){
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("package_id",package_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getaliPreOrderUrl();
        }
    }

}
