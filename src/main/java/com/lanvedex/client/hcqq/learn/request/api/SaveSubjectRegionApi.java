/*
 * Saves the chosen exam and region for the current user by POST to the common URL with the
 * save-region method name. The reply is read as NullResult, so the caller receives only that empty
 * result on success.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class SaveSubjectRegionApi extends AbsJsonRequest<SaveSubjectRegionApi.SaveSubjectRegionParams, NullResult> {
    public SaveSubjectRegionApi(SaveSubjectRegionParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }


    public static class SaveSubjectRegionParams extends BaseJSONParams {

        /**
         * exam_id and region_id are passed through as given, while uid is read from the
         * application's user info when the params are built.
         */
        public SaveSubjectRegionParams(String exam_id, String region_id) {
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("exam_id", exam_id);
            puts("region_id", region_id);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveRegionExamUrl();
        }
    }
}
