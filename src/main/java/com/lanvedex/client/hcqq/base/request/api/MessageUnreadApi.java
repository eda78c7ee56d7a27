/*
 * Asks for unread messages with a POST to ApiUrl.getUrl() and returns a JSONObject. The caller
 * supplies readDate, while type and uid are filled in here.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * 未读消息
 */

public class MessageUnreadApi extends AbsJsonRequest<MessageUnreadApi.MessageUnreadParams, JSONObject> {

    public MessageUnreadApi(MessageUnreadApi.MessageUnreadParams params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, JSONObject.class);
    }

    public static class MessageUnreadParams extends BaseJSONParams {
        /**
         * readDate is passed through as given, with no format check and no empty fallback, unlike
         * the date in SavePVApi. uid is read from UniApplication user info when the params are
         * built.
         */
        public MessageUnreadParams(String readDate) {
            puts("readDate",readDate);
            puts("type","2");
            puts("uid",UniApplication.getInstance().getUserInfo().getUserId());
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getUnreadMessageUrl();
        }
    }
}
