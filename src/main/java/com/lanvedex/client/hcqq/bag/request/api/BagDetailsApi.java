package com.lanvedex.client.hcqq.bag.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.model.BagBean;

/**
 * Fetches one card bag as the current user sees it (showType depends on the user), parsed into a
 * BagBean.
 */
public class BagDetailsApi extends AbsJsonRequest<BagDetailsApi.BagDetailsParams, BagBean> {

    public BagDetailsApi(BagDetailsParams params, Response.Listener<BagBean> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, BagBean.class);
    }


    public static class BagDetailsParams extends BaseJSONParams {

        /**
         * The bag id goes under "package_id", as in the pay requests. uid is read from the current
         * user info at construction.
         */
        public BagDetailsParams(String id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("package_id", id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getBagDetailUrl();
        }
    }
}
