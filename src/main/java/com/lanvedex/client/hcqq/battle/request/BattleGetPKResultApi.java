/*
 * Posts a room number and parses the reply as an array of BattleResultBean, one entry per result.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.battle.model.BattleResultBean;

public class BattleGetPKResultApi extends AbsJsonRequest<BattleGetPKResultApi.BattleGetPKResultParams, BattleResultBean[]> {

    public BattleGetPKResultApi(BattleGetPKResultParams params,
                                Response.Listener<BattleResultBean[]> onRequestResponseListener,
                                Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, BattleResultBean[].class);
    }

    public static class BattleGetPKResultParams extends BaseJSONParams {
        /**
         * The room number goes under the snake_case key room_no, unlike the roomNum key used by
         * the range and ready calls.
         */
        public BattleGetPKResultParams(String roomNo) {
            puts("room_no", roomNo);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getPKResultUrl();
        }
    }
}
