/*
 * Uploads a list of replies for a user to the save-question endpoint, reading the result as
 * NullResult. GsonHelper serializes the replies to JSON text, which is then re-parsed into a
 * JSONArray. This way they go into the params as a nested array rather than as a string.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReplyApi extends AbsJsonRequest<ReplyApi.ReplyParams, NullResult> {

    public ReplyApi(ReplyParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }


    public static class ReplyParams extends BaseJSONParams {

        /**
         * card_id is set to an empty string here, and the three-argument constructor overwrites it
         * after this runs. If the Gson text fails to parse, myList is left out and the request is
         * still built.
         */
        public ReplyParams(String uid, List<ReplyBean> list) {
            puts("uid", uid);
            puts("card_id", "");

            String str = GsonHelper.getSerializer().toJson(list);
            try {
                puts("myList", new JSONArray(str));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        public ReplyParams(String uid, String card_id, List<ReplyBean> list) {
            this(uid, list);
            puts("card_id", card_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveMyQuestionUrl();
        }
    }
}
