/*
 * Posts uid and email to the shared ApiUrl.getUrl() address, with getEditEmailUrl naming the
 * operation. The listener receives the parsed NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class EditEmailApi extends AbsJsonRequest<EditEmailApi.EditEmailParams, NullResult> {

    public EditEmailApi(EditEmailParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class EditEmailParams extends BaseJSONParams {
        /**
         * Takes uid from the caller rather than from UniApplication's current user, so the caller
         * decides which uid is sent with the email.
         */
        public EditEmailParams(String uid,String email){
            puts("uid",uid);
            puts("email",email);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getEditEmailUrl();
        }
    }

}
