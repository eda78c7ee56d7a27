package com.lanvedex.client.hcqq.bag.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.model.BagBean;

/**
 * Fetches the card bags of the user's subject, parsed into a BagBean array.
 */
public class BagListApi extends AbsJsonRequest<BagListApi.BagListParams, BagBean[]> {

    public BagListApi(BagListParams params, Response.Listener<BagBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, BagBean[].class);
    }


    public static class BagListParams extends BaseJSONParams {

        /**
         * uid and exam_id are read from the current user info at construction.
         */
        public BagListParams() {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getBagListUrl();
        }
    }
}
