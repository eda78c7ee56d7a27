/*
 * Posts a create-room call to the shared API URL and returns the raw JSONObject reply. The params
 * class adds no keys of its own, so only what BaseJSONParams puts by default is sent.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

public class BattleCreateRoomApi extends AbsJsonRequest<BattleCreateRoomApi.BattleCreateRoomParams, JSONObject> {

    public BattleCreateRoomApi(BattleCreateRoomParams params,
                               Response.Listener<JSONObject> onRequestResponseListener,
                               Response.ErrorListener onRequestFailureListener) {
        // JSONObject.class leaves the response undecoded, so callers read the room fields
        // themselves.
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, JSONObject.class);
    }

    public static class BattleCreateRoomParams extends BaseJSONParams {

        @Override
        public String getMethodName() {
            return ApiUrl.getCreateRoomUrl();
        }
    }
}
