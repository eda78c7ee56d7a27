/*
 * Pages through the current user's notes with a POST and returns the raw JSONObject. Its nested
 * class has the same name, NoteListParams, as the one in NoteListApi. Callers must therefore
 * qualify or import the right one.
 */
package com.lanvedex.client.hcqq.note.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

/**
 * @desc 我的笔记
 */
public class NoteMineApi extends AbsJsonRequest<NoteMineApi.NoteListParams, JSONObject> {

	public NoteMineApi(NoteListParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
	}

	public static class NoteListParams extends BaseJSONParams {

		public NoteListParams(int pageNo) {
			puts("pageNo", "" + pageNo);
			// The page size is fixed at "5", half the ten used by NoteListApi. Paging through the
			// same notes here takes twice as many calls.
			puts("pageSize", "5");
			puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
			puts("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
		}

		@Override
		public String getMethodName() {
			return ApiUrl.getMineNotesUrl();
		}
	}
}
