package com.lanvedex.client.hcqq.bag.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.CardBean;

/**
 * Fetches the cards of one card bag, parsed into a CardBean array (the bag form of CardApi).
 */
public class BagCardApi extends AbsJsonRequest<BagCardApi.BagCardParams, CardBean[]> {

    public BagCardApi(BagCardParams params, Response.Listener<CardBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, CardBean[].class);
    }


    public static class BagCardParams extends BaseJSONParams {

        /**
         * The key is "package_id" here. uid is read from the current user info at construction.
         */
        public BagCardParams(String id) {
            puts("package_id", id);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getCardPackageCardsByCPIdUrl();
        }
    }
}
