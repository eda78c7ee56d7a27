/*
 * Posts the current user's uid, a phone value and a code to the shared ApiUrl.getUrl() address,
 * with getEditPhoneUrl naming the operation. The listener receives a NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class EditPhoneApi extends AbsJsonRequest<EditPhoneApi.EditPhoneParams, NullResult> {

    public EditPhoneApi(EditPhoneParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class EditPhoneParams extends BaseJSONParams {
        /**
         * p is sent as uphone and code as code, alongside the uid read from UniApplication, which
         * must have user info at construction.
         */
        public EditPhoneParams(String p,String code){
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("uphone",p);
            puts("code",code);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getEditPhoneUrl();
        }
    }

}
