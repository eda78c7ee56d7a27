/*
 * Deletes a note with a POST to the shared endpoint, and getMethodName selects the delete method.
 * The single stu_id field is the only value sent, with no uid or exam_id added. The reply is
 * parsed as NullResult, so the caller sees only success or failure.
 */
package com.lanvedex.client.hcqq.note.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * @desc 删除笔记
 */
public class NoteDelApi extends AbsJsonRequest<NoteDelApi.NoteDelParams, NullResult> {

	public NoteDelApi(NoteDelParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
	}

	public static class NoteDelParams extends BaseJSONParams {

		public NoteDelParams(String stu_id) {
			puts("stu_id", stu_id);
		}

		@Override
		public String getMethodName() {
			return ApiUrl.getDelNoteUrl();
		}
	}
}
