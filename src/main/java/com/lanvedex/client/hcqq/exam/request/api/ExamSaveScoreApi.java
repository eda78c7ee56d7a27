/*
 * Asks the save-score method to record the current user's result for an exam and expects an empty
 * NullResult reply. The only params are the exam id and the user id; no score value is sent.
 */
package com.lanvedex.client.hcqq.exam.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class ExamSaveScoreApi extends
        AbsJsonRequest<ExamSaveScoreApi.ExamSaveScoreParams, NullResult> {
    public ExamSaveScoreApi(ExamSaveScoreParams params,
            Response.Listener<NullResult> responseListener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, responseListener, errorListener,
                NullResult.class);
    }

    public static class ExamSaveScoreParams extends BaseJSONParams {

        public ExamSaveScoreParams(String exam_id) {
            puts("exam_id", exam_id);
            // The user id goes under the key "uphone", not "uid" as in the other requests here.
            puts("uphone", UniApplication.getInstance().getUserInfo().getUserId());

        }

        @Override
        public String getMethodName() {
            return ApiUrl.saveScoreUrl();
        }
    }
}
