/*
 * Builds the POST request that saves a study note for a question. NoteAddParams gathers the
 * question id, content, type and current user id. The response body is mapped to NullResult, so
 * callers learn only success or error through the listeners.
 */
package com.lanvedex.client.hcqq.exercise.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

//保存个人笔记
public class NoteAddApi extends AbsJsonRequest<NoteAddApi.NoteAddParams, NullResult> {

    public NoteAddApi(NoteAddParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    public static class NoteAddParams extends BaseJSONParams {

        public NoteAddParams(String question_id, String content,String type) {
            puts("question_id", question_id);
            puts("content", content);
            // The user id is read from the application's user info when the params are
            // constructed, not when the request is sent.
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            puts("type",type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSaveStudyNoteUrl();
        }
    }
}
