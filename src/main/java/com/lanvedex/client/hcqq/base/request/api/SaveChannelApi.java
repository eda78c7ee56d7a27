/*
 * Records the channel a user came from by POST to ApiUrl.getUrl(), with the reply parsed into a
 * NullResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 保存用户渠道
 */

public class SaveChannelApi extends AbsJsonRequest<SaveChannelApi.ChannelParams, NullResult> {

    public SaveChannelApi(SaveChannelApi.ChannelParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class ChannelParams extends BaseJSONParams {
        /**
         * The caller's channel string is sent under the key channel_source. A fixed client value
         * "2" is added, the same value SavePVParams sends.
         */
        public ChannelParams(String uid,String channel) {
            puts("uid", uid);
            puts("channel_source", channel);
            puts("client", "2");
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getChannelUrl();
        }
    }
}
