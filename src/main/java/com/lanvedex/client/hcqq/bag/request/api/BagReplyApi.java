package com.lanvedex.client.hcqq.bag.request.api;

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

/**
 * Uploads the reply records of one card of a card bag (the bag form of ReplyApi). An empty list
 * marks the card as read. The server answer is parsed into NullResult.
 */
public class BagReplyApi extends AbsJsonRequest<BagReplyApi.BagReplyParams, NullResult> {

    public BagReplyApi(BagReplyParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }


    public static class BagReplyParams extends BaseJSONParams {

        /**
         * myList is the list serialized by Gson; if that text cannot be parsed back into a
         * JSONArray, myList is left out and the params are still built.
         */
        public BagReplyParams(String uid, String card_id, List<ReplyBean> list) {
            puts("uid", uid);
            puts("card_id", card_id);

            String str = GsonHelper.getSerializer().toJson(list);
            try {
                puts("myList", new JSONArray(str));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveMyCardPackageQuestionUrl();
        }
    }
}
