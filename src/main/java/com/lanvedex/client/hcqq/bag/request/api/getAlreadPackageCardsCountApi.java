package com.lanvedex.client.hcqq.bag.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * Asks how many cards of one card bag the user has read. The response is handed on as a raw
 * JSONObject; callers read "alreadyPackageCardsCount".
 */
public class getAlreadPackageCardsCountApi extends AbsJsonRequest<getAlreadPackageCardsCountApi.getAlreadPackageCardsCountParams, JSONObject> {

    public getAlreadPackageCardsCountApi(getAlreadPackageCardsCountParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }


    public static class getAlreadPackageCardsCountParams extends BaseJSONParams {

        /**
         * uid is read from the current user info at construction.
         */
        public getAlreadPackageCardsCountParams(String id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("package_id", id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAlreadPackageCardsCount();
        }
    }
}
