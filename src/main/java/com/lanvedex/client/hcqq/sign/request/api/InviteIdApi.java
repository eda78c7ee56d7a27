/*
 * Sends a POST with the current user's id and exam subject, plus a caller-supplied activity id, to
 * the remote method named by ApiUrl.getInviteIdUrl(). The reply is parsed as NullResult, so the
 * caller only learns the outcome through the success or error listener.
 */
package com.lanvedex.client.hcqq.sign.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class InviteIdApi extends AbsJsonRequest<InviteIdApi.InviteIdParams,NullResult> {

    public InviteIdApi(InviteIdParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * <p>参数设置类</p>
     */
    public static class InviteIdParams extends BaseJSONParams {

        /**
         * activity_id is put exactly as passed in. uid and exam_id are read from UniApplication's
         * user info at construction, so that info must already be set.
         */
        public InviteIdParams(String activity_id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
            puts("activity_id", activity_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getInviteIdUrl();
        }
    }

}
