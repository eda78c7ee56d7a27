/*
 * Reads the unit range chosen for a room and parses it as BookBean entries. The alternate JSON
 * names on BookBean let unit-shaped payloads map onto its id and name.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.battle.model.BookBean;

public class BattleGetRangeApi extends AbsJsonRequest<BattleGetRangeApi.BattleGetRangeParams, BookBean[]> {

    public BattleGetRangeApi(BattleGetRangeParams params,
                             Response.Listener<BookBean[]> onRequestResponseListener,
                             Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, BookBean[].class);
    }

    public static class BattleGetRangeParams extends BaseJSONParams {
        public BattleGetRangeParams(String roomNo) {
            // The key is roomNum, the same spelling that BattleSaveRangeApi writes with.
            puts("roomNum", roomNo);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getPKRangeUrl();
        }
    }
}
