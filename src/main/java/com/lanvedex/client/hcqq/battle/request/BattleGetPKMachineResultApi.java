/*
 * Fetches machine PK results for the signed-in user as a raw JSONArray. The user id is not passed
 * in by the caller but read from the application at the moment the params object is built.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONArray;

public class BattleGetPKMachineResultApi extends AbsJsonRequest<BattleGetPKMachineResultApi.BattleGetPKMachineResultParams, JSONArray> {

    public BattleGetPKMachineResultApi(BattleGetPKMachineResultParams params,
                                       Response.Listener<JSONArray> onRequestResponseListener,
                                       Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, JSONArray.class);
    }

    public static class BattleGetPKMachineResultParams extends BaseJSONParams {
        public BattleGetPKMachineResultParams() {
            // This line reads the application's user info when the params object is constructed.
            // It therefore needs that info to be present by then, or the getUserId call fails
            // before any request is sent.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getRobotPK5ResultUrl();
        }
    }
}
