/*
 * Fetches the notes for one question with a POST to the shared endpoint under the note-detail
 * method name. The reply is deserialized straight into a NoteList array. Along with the caller's
 * question id and type, the params carry the current user's id and subject read from the
 * application.
 */
package com.lanvedex.client.hcqq.note.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.note.model.NoteList;

public class NoteDetailApi extends AbsJsonRequest<NoteDetailApi.NoteDetailParams, NoteList[]> {

    public NoteDetailApi(NoteDetailParams params, Response.Listener<NoteList[]> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NoteList[].class);
    }

    public static class NoteDetailParams extends BaseJSONParams {

        public NoteDetailParams(String question_id, String types) {
            // The constructor argument is named types but is sent under the key "type", the same
            // key NoteAddParams uses.
            puts("type", types);
            puts("question_id", question_id);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            // The subject is sent as exam_id, as in the add, list and mine requests.
            puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
		}

        @Override
        public String getMethodName() {
            return ApiUrl.getNoteDetailUrl();
        }
    }
}
