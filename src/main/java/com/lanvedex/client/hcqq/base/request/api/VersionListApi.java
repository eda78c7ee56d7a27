/*
 * Requests a version list with fixed parameters and passes the reply to the listener as a
 * JSONObject. VersionListParams takes no input, so its constructor sets the same three keys on
 * every call.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class VersionListApi extends AbsJsonRequest<VersionListApi.VersionListParams,JSONObject> {

    public VersionListApi(VersionListParams params,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class VersionListParams extends BaseJSONParams {

        public VersionListParams() {
            // All three values are strings that never change, so every call sends pageNo "0" with
            // pageSize "1000".
            puts("type", "2");
            puts("pageNo","0");
            puts("pageSize","1000");
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getVersionUpdateList();
        }
    }
}
