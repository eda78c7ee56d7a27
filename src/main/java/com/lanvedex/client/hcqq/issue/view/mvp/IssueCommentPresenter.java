/*
 * Reuses IssuePresenter's actions but replaces list loading with a fetch of comments, which go to
 * the view through notifyWithStartDetail. Its respNewsListener and errorListener fields hide the
 * superclass fields of the same names. So only start uses them, while doCollect and the other
 * inherited actions keep the superclass listeners.
 */
package com.lanvedex.client.hcqq.issue.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.issue.model.CommentBean;
import com.lanvedex.client.hcqq.issue.request.api.IssueCommentListApi;

import java.util.ArrayList;
import java.util.List;

public class IssueCommentPresenter extends IssuePresenter {

    public IssueCommentPresenter(@NonNull IssueContract.View mView) {
        super(mView);
    }

    @Override
    public void start() {
        start("", 0, "");
    }

    /**
     * Only uid is sent as a request parameter; page and content are ignored.
     */
    @Override
    public void start(String uid, int page, String content) {
        RequestManager.getInstance().call(new IssueCommentListApi(new IssueCommentListApi.IssueSaveCommentParams(uid), respNewsListener, errorListener));
    }

    Response.Listener<CommentBean[]> respNewsListener = new Response.Listener<CommentBean[]>(){
        @Override
        public void onResponse(CommentBean[] response) {
            // Copies the array into a list for the view. On a failed request or a null response
            // nothing is delivered, but loading is still marked complete.
            if(HandleCode.requestSuccess()) {
                if(response != null) {
                    List<CommentBean> datas = new ArrayList<>();
                    for(int i = 0; i < response.length; i++) {
                        datas.add(response[i]);
                    }

                    mView.notifyWithStartDetail(datas);
                }
            }
            mView.complateLoaded();
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mView.complateLoaded();
        }
    };
}
