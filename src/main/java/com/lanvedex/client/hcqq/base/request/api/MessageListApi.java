/*
 * Fetches the user's message list by POST to ApiUrl.getUrl(). Unlike the JSONObject requests, the
 * reply is typed as a JSONArray, so the callback receives the list directly.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONArray;

/**
 * 消息列表
 */

public class MessageListApi extends AbsJsonRequest<MessageListApi.MessageListParams, JSONArray> {

    public MessageListApi(MessageListApi.MessageListParams params, Response.Listener<JSONArray> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONArray.class);
    }

    public static class MessageListParams extends BaseJSONParams {
        public MessageListParams() {
            // MessageUnreadApi sends the same fixed type value "2". uid comes from UniApplication
            // user info at construction.
            puts("type","2");
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getMessageUrl();
        }
    }
}
