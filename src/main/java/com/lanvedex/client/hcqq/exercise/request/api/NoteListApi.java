/*
 * Builds the POST request for one page of study notes on a question. NoteListParams carries the
 * question id, page number and type, and the listener receives the response as a raw JSONObject
 * for the caller to parse.
 */
package com.lanvedex.client.hcqq.exercise.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;

import org.json.JSONObject;

//个人笔记列表等
public class NoteListApi extends AbsJsonRequest<NoteListApi.NoteListParams, JSONObject> {

    public NoteListApi(NoteListParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
    }

    public static class NoteListParams extends BaseJSONParams {

        public NoteListParams(String question_id, int page, String type) {
            puts("question_id", question_id);
            // The page number is sent as a string, so 3 becomes "3", and every request asks for
            // ten notes per page.
            puts("pageNo", "" + (page));
            puts("pageSize", "10");
            puts("type",type);
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getStudyNotesUrl();
        }
    }
}
