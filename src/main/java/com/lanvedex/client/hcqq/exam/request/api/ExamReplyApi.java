/*
 * Sends the user's exam answers for one paper and expects an empty NullResult reply. The params
 * carry the paper id, the current user id and the reply list under "myList".
 */
package com.lanvedex.client.hcqq.exam.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 考试答题的保存接口
 */
public class ExamReplyApi extends AbsJsonRequest<ExamReplyApi.ReplyParams, NullResult> {
    public ExamReplyApi(ReplyParams params,
            Response.Listener<NullResult> responseListener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, responseListener, errorListener,
                NullResult.class);
    }

    public static class ReplyParams extends BaseJSONParams {

        public ReplyParams(String paper_id, List<ReplyBean> replys) {
            puts("paper_id", paper_id);
            puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
            // The list is serialized with the shared Gson serializer and parsed back into a
            // JSONArray, so it is put as a nested array rather than as a quoted string.
            Gson gson = GsonHelper.getSerializer();
            String jsonList = gson.toJson(replys);
            try {
                JSONArray array = new JSONArray(jsonList);
                puts("myList", array);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getsaveMyExamQuestionUrl();
        }
    }
}
