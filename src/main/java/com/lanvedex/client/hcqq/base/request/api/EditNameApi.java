/*
 * Posts uid and uname to the shared ApiUrl.getUrl() address, with getEditUserNameUrl naming the
 * operation. The listener receives the parsed NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class EditNameApi extends AbsJsonRequest<EditNameApi.EditNameParams, NullResult> {

    public EditNameApi(EditNameParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class EditNameParams extends BaseJSONParams {
        /**
         * Takes uid from the caller rather than from UniApplication, and sends the new name in the
         * "uname" field.
         */
        public EditNameParams(String uid,String uname){
            puts("uid",uid);
            puts("uname",uname);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getEditUserNameUrl();
        }
    }

}
