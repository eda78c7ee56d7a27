/*
 * Reports the device identifier for the current user by POST to ApiUrl.getUrl() and returns the
 * reply as a JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 设备唯一标识码
 */

public class UUIDApi extends AbsJsonRequest<UUIDApi.UUIDParams, JSONObject> {

    public UUIDApi(UUIDApi.UUIDParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class UUIDParams extends BaseJSONParams {
        /**
         * Both uid and identif come from UniApplication user info at construction, so the uuid
         * must already be stored in that info before this is built.
         */
        public UUIDParams() {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("identif", UniApplication.getInstance().getUserInfo().getUuid());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getUUIDUrl();
        }
    }
}
