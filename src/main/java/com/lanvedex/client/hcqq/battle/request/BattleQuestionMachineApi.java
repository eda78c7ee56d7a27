/*
 * Loads the question set for an exam by its exam_id and decodes the reply into QuestionBean
 * objects from the learn module. The caller receives them as an array whose order is whatever the
 * server sends.
 */
package com.lanvedex.client.hcqq.battle.request;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class BattleQuestionMachineApi extends AbsJsonRequest<BattleQuestionMachineApi.BattleQuestionMachineParams, QuestionBean[]> {

    public BattleQuestionMachineApi(BattleQuestionMachineParams params,
                                    Response.Listener<QuestionBean[]> onRequestResponseListener,
                                    Response.ErrorListener onRequestFailureListener) {
        super(Method.POST, ApiUrl.getUrl(), params, onRequestResponseListener, onRequestFailureListener, QuestionBean[].class);
    }

    public static class BattleQuestionMachineParams extends BaseJSONParams {
        public BattleQuestionMachineParams(String exam_id) {
            // The exam_id key is the only request parameter.
            puts("exam_id", exam_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getPKQuestionUrl();
        }
    }
}
