/*
 * Builds a POST request that saves a finished run: user id, the current subject as exam id,
 * progress, answer time and the list of replies. The raw JSONObject reply goes to the listener.
 * User fields are read from the application when the params object is built.
 */
package com.lanvedex.client.hcqq.lords.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LordsSaveApi extends AbsJsonRequest<LordsSaveApi.LordsSaveParams, JSONObject> {

    public LordsSaveApi(LordsSaveParams params, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class LordsSaveParams extends BaseJSONParams {
        public LordsSaveParams(String progress, String answer_time, List<ReplyBean> list) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
            puts("progress", progress);
            puts("answer_time", answer_time);
            // The replies are serialized with the shared Gson serializer and then parsed back, so
            // they nest as a JSON array under "myList" rather than as one string. For example, two
            // ReplyBean items become a two-element array. If parsing fails, the exception is
            // printed and "myList" is left out while the other four fields are still sent.
            String s = GsonHelper.getSerializer().toJson(list);
            try {
                puts("myList", new JSONArray(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLordsSaveUrl();
        }
    }

}
