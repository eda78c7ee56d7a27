/*
 * Asks whether a room is ready for the PK to start and returns the raw JSONObject reply, whose
 * fields the caller must interpret.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class BattleGetReadyApi extends AbsJsonRequest<BattleGetReadyApi.BattleGetReadyParams, JSONObject> {

    public BattleGetReadyApi(BattleGetReadyParams params,
                             Response.Listener<JSONObject> onRequestResponseListener,
                             Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, JSONObject.class);
    }

    public static class BattleGetReadyParams extends BaseJSONParams {
        public BattleGetReadyParams(String roomNo) {
            // Only the room number, under roomNum, is sent.
            puts("roomNum", roomNo);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getisPKReadyUrl();
        }
    }
}
