/*
 * Posts the current user's uid with the old and new passwords to the shared ApiUrl.getUrl()
 * address, with getEditPasswordUrl naming the operation. The listener receives a NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class EditPasswordApi extends AbsJsonRequest<EditPasswordApi.EditPasswordParams, NullResult> {

    public EditPasswordApi(EditPasswordParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class EditPasswordParams extends BaseJSONParams {
        /**
         * old is sent as oldPass and n as newPass. uid comes from UniApplication's user info,
         * which must be present when the params are built.
         */
        public EditPasswordParams(String old,String n){
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
            puts("oldPass",old);
            puts("newPass",n);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getEditPasswordUrl();
        }
    }

}
