/*
 * Posts a user's score and elapsed time for a room. NullResult is used as the response type, so
 * the success listener only signals that the server accepted the call.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class BattleSavePKResultApi extends AbsJsonRequest<BattleSavePKResultApi.BattleSavePKResultParams, NullResult> {

    public BattleSavePKResultApi(BattleSavePKResultParams params,
                                 Response.Listener<NullResult> onRequestResponseListener,
                                 Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, NullResult.class);
    }

    public static class BattleSavePKResultParams extends BaseJSONParams {
        /**
         * All four values arrive as strings and are forwarded unchanged; callers must format the
         * numbers themselves.
         */
        public BattleSavePKResultParams(String roomNo, String uid, String score, String second) {
            puts("room_no", roomNo);
            puts("uid", uid);
            puts("score", score);
            // The second argument is sent under the plural key seconds.
            puts("seconds", second);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSavePKResultUrl();
        }
    }
}
