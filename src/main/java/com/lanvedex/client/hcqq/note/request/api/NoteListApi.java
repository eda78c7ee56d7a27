/*
 * Pages through the notes on one question with a POST and hands the raw JSONObject to the caller
 * to parse. Unlike NoteDetail and NoteMine, it sends no uid, so the results are not limited to the
 * current user by this request.
 */
package com.lanvedex.client.hcqq.note.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class NoteListApi extends AbsJsonRequest<NoteListApi.NoteListParams, JSONObject> {

	public NoteListApi(NoteListParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
	}

	public static class NoteListParams extends BaseJSONParams {

		public NoteListParams(String question_id, int pageNo, String type) {
			puts("question_id", question_id);
			// pageNo is sent as a string, so 3 becomes "3". pageSize is fixed at "10", so each
			// call asks for at most ten notes.
			puts("pageNo", "" + pageNo);
			puts("pageSize", "10");
			puts("type", type);
			puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
		}

		@Override
		public String getMethodName() {
			return ApiUrl.getNewStudyNotesUrl();
		}
	}
}
