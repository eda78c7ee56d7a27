/*
 * Posts a subject id to the shared API URL and parses the reply as an array of BookBean. The
 * method name that getMethodName supplies selects the module-and-unit endpoint.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.battle.model.BookBean;

public class BattleBookApi extends AbsJsonRequest<BattleBookApi.BattleBookParams, BookBean[]> {

    public BattleBookApi(BattleBookParams params,
                         Response.Listener<BookBean[]> onRequestResponseListener,
                         Response.ErrorListener onRequestFailureListener) {
        // The request is sent as a POST, and BookBean[].class tells the base request how to decode
        // the response.
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, BookBean[].class);
    }

    public static class BattleBookParams extends BaseJSONParams {
        public BattleBookParams(String subject_id) {
            // The subject_id key is the only parameter sent.
            puts("subject_id", subject_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getModuleAndUnitBySubjectIdUrl();
        }
    }
}
