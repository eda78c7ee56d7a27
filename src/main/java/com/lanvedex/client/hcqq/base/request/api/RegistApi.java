/*
 * Registers a phone number and password by POST to ApiUrl.getUrl(), and the reply is parsed into a
 * NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 注册接口
 */

public class RegistApi extends AbsJsonRequest<RegistApi.RegistParams, NullResult> {

    public RegistApi(RegistApi.RegistParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class RegistParams extends BaseJSONParams {
        /**
         * Sends the password under the key "password", whereas LoginParams uses "upwd". No code is
         * sent, unlike RegistPrimaryParams.
         */
        public RegistParams(String uphone, String password) {
            puts("uphone", uphone);
            puts("password", password);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getRegistUrl();
        }
    }
}
