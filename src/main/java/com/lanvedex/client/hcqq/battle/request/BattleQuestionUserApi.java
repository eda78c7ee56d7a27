/*
 * Requests questions for a set of units, passing the unit ids as a JSON array, and decodes the
 * reply into an array of QuestionBean.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import org.json.JSONArray;

public class BattleQuestionUserApi extends AbsJsonRequest<BattleQuestionUserApi.BattleQuestionUserParams, QuestionBean[]> {

    public BattleQuestionUserApi(BattleQuestionUserParams params,
                                 Response.Listener<QuestionBean[]> onRequestResponseListener,
                                 Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, QuestionBean[].class);
    }

    public static class BattleQuestionUserParams extends BaseJSONParams {
        public BattleQuestionUserParams(JSONArray unit_id) {
            // The constructor argument is sent under the plural key units_id. The JSONArray goes
            // in as one value rather than one entry per id.
            puts("units_id", unit_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getPK10QuestionsUrl();
        }
    }
}
