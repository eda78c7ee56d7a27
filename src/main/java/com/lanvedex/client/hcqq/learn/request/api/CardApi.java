/*
 * Asks the server for the cards of one unit for the current user by POST to the common URL, using
 * the cards-by-unit method name. The reply is parsed into a CardBean array.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.CardBean;

public class CardApi extends AbsJsonRequest<CardApi.CardParams, CardBean[]> {

    public CardApi(CardParams params, Response.Listener<CardBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, CardBean[].class);
    }


    public static class CardParams extends BaseJSONParams {

        /**
         * unit_id comes from the caller, while uid is taken from the application's user info when
         * the params are constructed.
         */
        public CardParams(String unitId) {
            puts("unit_id", unitId);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getLenCardsByUnitId();
        }
    }
}
