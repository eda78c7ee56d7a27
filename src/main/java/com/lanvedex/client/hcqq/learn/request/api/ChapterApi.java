/*
 * Loads every module of a subject for the current user by POST to the common URL. The reply is
 * parsed into ChapterBean objects, whose module_no, is_case and completeCardNum fields come from
 * that response.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;

public class ChapterApi extends AbsJsonRequest<ChapterApi.ChapterParams, ChapterBean[]> {

    public ChapterApi(ChapterParams params, Response.Listener<ChapterBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, ChapterBean[].class);
    }


    public static class ChapterParams extends BaseJSONParams {

        /**
         * The id is sent as subject_id, and uid comes from the application's user info when the
         * params are built.
         */
        public ChapterParams(String id) {
            puts("subject_id", id);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAllModuleBySubjectIdUrl();
        }
    }
}
