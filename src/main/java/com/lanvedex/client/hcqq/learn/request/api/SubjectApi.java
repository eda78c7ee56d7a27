/*
 * Lists the subjects of one exam by POST to the common URL. The reply is parsed into SubjectBean
 * objects.
 */
package com.lanvedex.client.hcqq.learn.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.learn.model.SubjectBean;

public class SubjectApi extends AbsJsonRequest<SubjectApi.SubjectParams, SubjectBean[]> {

    public SubjectApi(SubjectParams params, Response.Listener<SubjectBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, SubjectBean[].class);
    }


    public static class SubjectParams extends BaseJSONParams {

        /**
         * The id is sent as exam_id, and is_case is fixed at "0", the same constant QuestionParams
         * sends; callers cannot change it.
         */
        public SubjectParams(String id) {
            puts("exam_id", id);
            puts("is_case", "0");
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getAllSubjectByExamIdUrl();
        }
    }
}
