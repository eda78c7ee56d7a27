/*
 * Builds a POST request carrying only the current user's phone and subject (as exam_id), with no
 * code. The reply stays a raw JSONObject for the listener to interpret.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class IsCardAuthApi extends AbsJsonRequest<IsCardAuthApi.IsCardAuthParams,JSONObject>{


    public IsCardAuthApi(IsCardAuthParams params,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener,
                errorListener,JSONObject.class);
    }


    public static class IsCardAuthParams extends BaseJSONParams {
        /**
         * Both values are taken from UniApplication's user info at construction. The object
         * reflects the user at that moment, not at send time.
         */
        public IsCardAuthParams(){
            puts("uphone", UniApplication.getInstance().getUserInfo().getPhone());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getIsCardAuthUrl();
        }
    }

}
