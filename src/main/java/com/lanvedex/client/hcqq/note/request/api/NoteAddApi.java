/*
 * Saves a study note for a question with a POST to the shared endpoint. getMethodName names the
 * save-note method. The reply is parsed as NullResult, so the caller learns only success or
 * failure.
 */
package com.lanvedex.client.hcqq.note.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * @desc 添加笔记
 */
public class NoteAddApi extends AbsJsonRequest<NoteAddApi.NoteAddParams, NullResult> {

    public NoteAddApi(NoteAddParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class NoteAddParams extends BaseJSONParams {

        public NoteAddParams(String question_id, String content, String type) {
            puts("question_id", question_id);
            puts("content", content);
            // uid and exam_id come from the application's user info at the moment the params are
            // built, not when the request is sent. exam_id is filled from getSubject rather than
            // from any exam object.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("type", type);
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveStudyNoteUrl();
        }
    }
}
