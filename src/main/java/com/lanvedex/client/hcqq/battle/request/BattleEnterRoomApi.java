/*
 * Posts a user's uphone and a room number to the enter-room endpoint and returns the raw
 * JSONObject reply. Both values are sent exactly as given, without checks.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class BattleEnterRoomApi extends AbsJsonRequest<BattleEnterRoomApi.BattleEnterRoomParams, JSONObject> {

    public BattleEnterRoomApi(BattleEnterRoomParams params,
                              Response.Listener<JSONObject> onRequestResponseListener,
                              Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, JSONObject.class);
    }

    public static class BattleEnterRoomParams extends BaseJSONParams {
        public BattleEnterRoomParams(String uphone, String roomNo) {
            // The keys are spelled uphone and roomNo; other room calls in this package use roomNum
            // or room_no instead.
            puts("uphone", uphone);
            puts("roomNo", roomNo);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getEnterRoomUrl();
        }
    }
}
