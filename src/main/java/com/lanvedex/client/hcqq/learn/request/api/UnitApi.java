/*
 * Loads the units of one module for the current user by POST to the common URL. The reply is
 * parsed into UnitBean objects that carry card counts.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.UnitBean;

public class UnitApi extends AbsJsonRequest<UnitApi.UnitParams, UnitBean[]> {

    public UnitApi(UnitParams params, Response.Listener<UnitBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, UnitBean[].class);
    }


    public static class UnitParams extends BaseJSONParams {

        /**
         * The caller's id goes out as module_id, and uid is read from the application's user info
         * at construction.
         */
        public UnitParams(String id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("module_id", id);
        }


        @Override
        public String getMethodName() {
            return ApiUrl.getAllUnits();
        }
    }
}
