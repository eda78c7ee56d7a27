/*
 * Records a login for the current user by POST to ApiUrl.getUrl() and passes the reply to the
 * callback as a raw JSONObject.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 保存用户登录记录
 */

public class SaveUserLoginDetailApi extends AbsJsonRequest<SaveUserLoginDetailApi.SaveUserLoginDetailParams, JSONObject> {

    public SaveUserLoginDetailApi(SaveUserLoginDetailApi.SaveUserLoginDetailParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class SaveUserLoginDetailParams extends BaseJSONParams {
        public SaveUserLoginDetailParams() {
            // Only uid is sent. It is read from UniApplication user info when the params are
            // built, so that info must be set before this request is constructed.
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveUserLoginDetailUrl();
        }
    }
}
