/*
 * Shows a user's issues in a pull-to-refresh list, pages through them with IssuePresenter and
 * reacts to its callbacks. The constructor creates an IssuePresenter, which hands itself back
 * through setPresenter. initView then builds the login dialog, data list and adapter, and the
 * first load runs when the fragment becomes visible with an empty list. The page field must be set
 * before each presenter.start call, because notifyWithStart clears the list only when page is 0.
 * The nextpage value from the last response drives pull-up paging. Deleting an item, and some
 * activity results, also call clearData on the parent IssueMainFragment.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseLazyFragment;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.base.view.widget.PullToRefreshEmptyRecyclerView;
import com.lanvedex.client.hcqq.issue.model.CommentBean;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.view.adapter.RecyclerIssueAdapter;
import com.lanvedex.client.hcqq.issue.view.mvp.IssueContract;
import com.lanvedex.client.hcqq.issue.view.mvp.IssuePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class IssueMineFragment extends BaseLazyFragment implements IssueContract.View<IssueBean>{
    LoginDialog loginDialog;

    IssueContract.Presenter presenter;

    @Bind(R.id.recycler)
    PullToRefreshEmptyRecyclerView mRecyclerView;
    @Bind(R.id.id_empty_view)
    View mEmptyView;

    RecyclerIssueAdapter mAdapter;

    List<IssueBean> datas;

    /**
     * uid is sent with every list request and is re-read from the application's user info in
     * initView and on becoming visible; content is always passed along as the empty string.
     */
    String uid = "";
    String content = "";
    /**
     * page is the index of the request in flight, where 0 means reload from the start; nextpage
     * holds the value from the last response, and a negative value stops pull-up paging.
     */
    int page = 0;
    int nextpage = 0;

    public static IssueMineFragment getInstance() {
        IssueMineFragment fragment = new IssueMineFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    /**
     * Field initializers have already run, so presenter is null here; the IssuePresenter
     * constructor calls setPresenter(this), which fills the field.
     */
    public IssueMineFragment() {
        if (null == presenter) {
            new IssuePresenter(this);
        }
    }

    @Override
    public void notifyWithStart(List<IssueBean> datas, int nextpage) {
        if(this.datas != null) {
            if(page == 0) {
                this.datas.clear();
            }
            this.nextpage = nextpage;
            if(datas != null) {
                this.datas.addAll(datas);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and refreshes the adapter; the parent fragment calls the same-named method
     * on itself after a delete or a reload.
     */
    public void clearData() {
        if(datas != null) {
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyWithStartDetail(List<CommentBean> datas) {

    }

    @Override
    public void notifyWithCollect(IssueBean bean, boolean isAddCollect) {
        // Matches the returned bean against the shown items with equals and copies its count and
        // collect flag. If nothing matches, the list is unchanged but the adapter is still
        // notified.
        for(IssueBean temp : datas) {
            if(bean.equals(temp)) {
                temp.setFavTotalNum(bean.getFavTotalNum());
                temp.setColl(bean.isColl());
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyWithComment(IssueBean bean) {
        for(IssueBean temp : datas) {
            if(bean.equals(temp)) {
                temp.setCommTotalNum(bean.getCommTotalNum());
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyWithZan(CommentBean bean, boolean isAddZan) {

    }

    @Override
    public void notifyWithDel(IssueBean bean, boolean isDel) {
        // The adapter removes the item at the bean's index, and the parent fragment is then asked
        // to clear its own data.
        mAdapter.removeData(datas.indexOf(bean));
        IssueMainFragment fragment = (IssueMainFragment)(getParentFragment());
        if(fragment != null) {
            fragment.clearData();
        }
    }

    @Override
    public boolean checkLogin() {
        // loginDialog is created in initView, so this check relies on initView having run.
        if(!UniApplication.getInstance().hasLogin()) {
            loginDialog.show();
            return false;
        }
        return true;
    }

    @Override
    public void complateLoaded() {
        mRecyclerView.onRefreshComplete();
    }

    @Override
    public void setPresenter(IssueContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Code 12 reads the "data" and "comment" extras and
        // posts the comment; codes 11 and 13 reload from page 0 and clear the parent's data.
        if (resultCode == Activity.RESULT_OK) {
           if(requestCode == 12) {//评论回复了
                IssueBean issueBean = (IssueBean)(data.getSerializableExtra("data"));
                CommentBean commentBean = (CommentBean)(data.getSerializableExtra("comment"));
                presenter.doComment(issueBean, commentBean);
            } else if(requestCode == 11 || requestCode == 13) {
               page = 0;
               presenter.start(uid, page, content);

               IssueMainFragment fragment = (IssueMainFragment)(getParentFragment());
               if(fragment != null) {
                   fragment.clearData();
               }
           }
        }
    }

    @Override
    public void initView() {
        loginDialog = new LoginDialog(getActivity());
        uid = UniApplication.getInstance().getUserInfo().getUserId();
        datas = new ArrayList<>();
        mAdapter = new RecyclerIssueAdapter(getActivity(), datas, presenter, this);
        mRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().setEmptyView(mEmptyView);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Loads only when the list is empty, so switching back to a filled tab does not fetch
        // again; uid is re-read first.
        if(isVisible) {
            if(datas == null || datas.size() == 0) {
                uid = UniApplication.getInstance().getUserInfo().getUserId();
                page = 0;
                presenter.start(uid, page, content);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_mine;
    }

    @Override
    public void initListener() {
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<EmptyRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView) {
                page = 0;
                presenter.start(uid, page, content);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<EmptyRecyclerView> refreshView) {
                // For example, if the last response gave nextPage -1, a pull-up shows a toast and
                // ends the refresh. If it gave 2, page becomes 2 and the results are appended.
                if(nextpage < 0) {
                    ActivityUtils.toast("已经是最后一页。");
                    complateLoaded();
                } else {
                    page = nextpage;
                    presenter.start(uid, page, content);
                }
            }
        });
    }
}
