/*
 * Sends a POST with the current user's id, exam subject and phone number to the remote method
 * named by ApiUrl.getSaveInviteStatuUrl(), and parses the reply as NullResult. All three values
 * come from UniApplication's user info when the params are built, which is why the constructor
 * takes no arguments.
 */
package com.lanvedex.client.hcqq.sign.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class SaveInviteStatuApi extends AbsJsonRequest<SaveInviteStatuApi.SaveInviteStatuParams, NullResult> {

    public SaveInviteStatuApi(SaveInviteStatuParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * <p>参数设置类</p>
     */
    public static class SaveInviteStatuParams extends BaseJSONParams {

        public SaveInviteStatuParams() {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
            // The phone is the third value taken from the stored user, so a missing phone there
            // reaches the server as whatever getPhone() returns.
            puts("uphone", UniApplication.getInstance().getUserInfo().getPhone());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveInviteStatuUrl();
        }
    }

}
