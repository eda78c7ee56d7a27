/*
 * Posts a version string and passes the reply to the listener as a raw JSONObject, so the listener
 * must pick out any fields itself. VersionParams holds the single key, and its getMethodName
 * returns ApiUrl.getVersionUrl().
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class VersionApi extends AbsJsonRequest<VersionApi.VersionParams,JSONObject> {

    public VersionApi(VersionParams params,
                      Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class VersionParams extends BaseJSONParams {

        public VersionParams(String version) {
            // The caller's string is sent unchanged under the key "version".
            puts("version", version);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getVersionUrl();
        }
    }
}
