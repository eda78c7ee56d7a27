/*
 * Posts a home-page query to ApiUrl.getUrl() and hands the reply to the callback as a raw
 * JSONObject. The nested params supply the user's subject and id, and getMethodName supplies the
 * home-page name from ApiUrl.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 首页接口
 */

public class HomePageApi extends AbsJsonRequest<HomePageApi.HomePageParams, JSONObject> {

    public HomePageApi(HomePageApi.HomePageParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class HomePageParams extends BaseJSONParams {
        public HomePageParams() {
            // Both fields are read from UniApplication user info at construction, so that info
            // must be set first, and later changes to it do not reach this request.
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getHomePageUrl();
        }
    }
}
