/*
 * Sends network requests through RequestManager for the issue list and for per-item actions
 * (collect, comment, thumbs, delete), and reports each outcome to the bound view. The constructor
 * stores the view and registers itself through setPresenter, so the view holds this presenter at
 * once. Each success listener checks HandleCode.requestSuccess(), updates the bean's counters in
 * place and calls the matching notify method. Every listener, on success or failure, ends with
 * complateLoaded so the view's refresh indicator stops. Collect state is saved locally in an
 * IssueList under "coll" and merged into each loaded page.
 */
package com.lanvedex.client.hcqq.issue.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.issue.model.CommentBean;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.model.IssueList;
import com.lanvedex.client.hcqq.issue.request.api.IssueAddFavoriteApi;
import com.lanvedex.client.hcqq.issue.request.api.IssueDelApi;
import com.lanvedex.client.hcqq.issue.request.api.IssueListApi;
import com.lanvedex.client.hcqq.issue.request.api.IssueSaveCommentApi;
import com.lanvedex.client.hcqq.issue.request.api.IssueSaveThumbsApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IssuePresenter implements IssueContract.Presenter<IssueBean> {
    @NonNull protected final IssueContract.View mView;

    public IssuePresenter(@NonNull IssueContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    /**
     * Requests the first page with an empty uid and content.
     */
    @Override
    public void start() {
        start("", 0, "");
    }

    @Override
    public void start(String uid,int page,String content) {
        // The result arrives later at respNewsListener, and failures go to errorListener.
        RequestManager.getInstance().call(new IssueListApi(new IssueListApi.IssueListParams(uid, page, content), respNewsListener, errorListener));
    }

    @Override
    public boolean doCheck() {
        return mView.checkLogin();
    }

    @Override
    public void doCollect(final IssueBean bean, final boolean collect) {
        // Sends "1" to collect and "-1" to remove. On success the count string is adjusted: with
        // "5", collecting gives "6" and removing gives "4". The bean is then recorded in the
        // "coll" list, and a new list is created if none was saved.
        RequestManager.getInstance().call(new IssueAddFavoriteApi(
                new IssueAddFavoriteApi.IssueAddFavoriteParams(
                        bean.getId(),
                        collect ? "1" : "-1"),
                new Response.Listener<NullResult>(){

                    @Override
                    public void onResponse(NullResult response) {
                        if(HandleCode.requestSuccess()) {
                            if(collect) {
                                bean.setFavTotalNum("" + (StringUtils.parseInt(bean.getFavTotalNum()) + 1));
                            } else {
                                bean.setFavTotalNum("" + (StringUtils.parseInt(bean.getFavTotalNum()) - 1));
                            }
                            bean.setColl(collect);
                            IssueList temp = IssueList.load("coll");
                            if(temp != null) {
                                temp.addCollect(bean);
                            } else {
                                temp = new IssueList();
                                temp.addCollect(bean);
                            }
                            temp.save("coll");

                            mView.notifyWithCollect(bean, collect);
                        }
                        mView.complateLoaded();
                    }
                }, errorListener));
    }

    @Override
    public void doComment(final IssueBean bean, final CommentBean commentBean) {
        // Sends the comment text, the issue id and the comment's creation date. On success the
        // comment count goes up by one, for example from "3" to "4".
        RequestManager.getInstance().call(new IssueSaveCommentApi(
                new IssueSaveCommentApi.IssueSaveCommentParams(
                        commentBean.getContent(),
                        bean.getId(),
                        commentBean.getCreate_date()),
                new Response.Listener<NullResult>(){

                    @Override
                    public void onResponse(NullResult response) {
                        if(HandleCode.requestSuccess()) {
                            bean.setCommTotalNum("" + (StringUtils.parseInt(bean.getCommTotalNum()) + 1));
                            mView.notifyWithComment(bean);
                        }
                        mView.complateLoaded();
                    }
                }, errorListener));
    }

    @Override
    public void doThumbs(final CommentBean bean, final boolean zan) {
        // Follows the same pattern as doCollect on the comment's total and zan flag, but nothing
        // is saved locally.
        RequestManager.getInstance().call(new IssueSaveThumbsApi(
                new IssueSaveThumbsApi.IssueSaveThumbsParams(
                        bean.getId(),
                        zan ? "1" : "-1"),
                new Response.Listener<NullResult>(){

                    @Override
                    public void onResponse(NullResult response) {
                        if(HandleCode.requestSuccess()) {
                            if(zan) {
                                bean.setTotal("" + (StringUtils.parseInt(bean.getTotal()) + 1));
                            } else {
                                bean.setTotal("" + (StringUtils.parseInt(bean.getTotal()) - 1));
                            }
                            bean.setZan(zan);
                            mView.notifyWithZan(bean, zan);
                        }
                        mView.complateLoaded();
                    }
                }, errorListener));
    }

    @Override
    public void doDel(final IssueBean bean) {
        // The view removes the bean only after the server reports success.
        RequestManager.getInstance().call(new IssueDelApi(
                new IssueDelApi.IssueDelParams(
                        bean.getId()),
                new Response.Listener<NullResult>(){

                    @Override
                    public void onResponse(NullResult response) {
                        if(HandleCode.requestSuccess()) {
                            mView.notifyWithDel(bean, true);
                        }
                        mView.complateLoaded();
                    }
                },
                errorListener));
    }

    Response.Listener<JSONObject> respNewsListener = new Response.Listener<JSONObject>(){
        @Override
        public void onResponse(JSONObject resp) {
            if(HandleCode.requestSuccess() && resp != null) {
                // optInt gives 0 when "nextPage" is absent, and that 0 reaches the view as the
                // next page index; the "list" string is read with Gson into an IssueBean array.
                int nextPage = resp.optInt("nextPage");
                IssueBean[] response = GsonHelper.getDeserializer().fromJson(resp.optString("list"), IssueBean[].class);

                List<IssueBean> datas = new ArrayList<>();
                // For each returned bean, the collect flag is copied from any equal bean in the
                // saved "coll" list, so the locally recorded state overrides the server's.
                IssueList temp = IssueList.load("coll");
                if(response != null) {
                    for(int i = 0; i < response.length; i++) {
                        if(temp != null && temp.getDatas() != null) {
                            for(IssueBean b : temp.getDatas()) {
                                if(b.equals(response[i])) {
                                    response[i].setColl(b.isColl());
                                }
                            }
                        }

                        datas.add(response[i]);
                    }
                    // The whole page is saved with the no-key save, separately from the "coll"
                    // list; when the array is null, the view still gets an empty list.
                    new IssueList(datas).save();
                }

                mView.notifyWithStart(datas, nextPage);

            }
            mView.complateLoaded();
        }
    };

    /**
     * Shared by every request except those of IssueCommentPresenter.start; it logs the message and
     * completes loading without calling a notify method, so the view's data stays as it was.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mView.complateLoaded();
        }
    };
}
