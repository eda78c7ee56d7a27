/*
 * Stores the units chosen for a room by posting their ids as a JSON array together with the room
 * number. NullResult is the response type, so success carries no data.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import org.json.JSONArray;

public class BattleSaveRangeApi extends AbsJsonRequest<BattleSaveRangeApi.BattleSaveRangeParams, NullResult> {

    public BattleSaveRangeApi(BattleSaveRangeParams params,
                              Response.Listener<NullResult> onRequestResponseListener,
                              Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, NullResult.class);
    }

    public static class BattleSaveRangeParams extends BaseJSONParams {
        public BattleSaveRangeParams(String roomNo, JSONArray ids) {
            // These keys mirror what BattleGetRangeApi reads back: roomNum for the room and
            // unitIds for the ids.
            puts("roomNum", roomNo);
            puts("unitIds", ids);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSavePKRangeUrl();
        }
    }
}
