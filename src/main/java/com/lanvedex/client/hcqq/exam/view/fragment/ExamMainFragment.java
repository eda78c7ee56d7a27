/*
 * Shows the exam papers for the user's subject in a vertical list and opens a paper on tap.
 * initView builds the toolbar, the list, an adapter over the shared datas list and the login
 * dialog. initData runs again on every onResume; it requests the papers and refreshes the subject
 * and grade labels. The response listener refills datas in place and notifies the adapter, so the
 * adapter and list must already exist when a response arrives. When a user who is not logged in
 * taps a paper, the login dialog opens instead of the paper.
 */
package com.lanvedex.client.hcqq.exam.view.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;
import com.lanvedex.client.hcqq.exam.request.api.ExamPaperApi;
import com.lanvedex.client.hcqq.exam.view.activity.ExamPaperNewActivity;
import com.lanvedex.client.hcqq.exam.view.adapter.RecyclerExamPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 试卷列表
 */
public class ExamMainFragment extends BaseFragment {
  @Bind(R.id.tv_title) TextView mTvTitle;
  @Bind(R.id.tv_grade) TextView mTvGrade;
  @Bind(R.id.recycler) RecyclerView mRecyclerView;

  RecyclerExamPaperAdapter mAdapter;
  /**
   * Owned by this fragment and shared by reference with mAdapter. It is changed in place and not
   * replaced after initView, which keeps the adapter's view of it current.
   */
  List<ExamPaperBean> datas;

  Response.Listener<ExamPaperBean[]> respNewsListener = new Response.Listener<ExamPaperBean[]>() {
    @Override public void onResponse(ExamPaperBean[] respInfo) {
      // Rows are replaced only when HandleCode reports success; otherwise the current list stays.
      // A null array leaves the list empty rather than failing.
      if (HandleCode.requestSuccess()) {
        datas.clear();
        if (respInfo != null) {
          for (int i = 0; i < respInfo.length; i++) {
            datas.add(respInfo[i]);
          }
        }
        mAdapter.notifyDataSetChanged();
      }
    }
  };
  Response.ErrorListener errorListener = new Response.ErrorListener() {
    @Override public void onErrorResponse(VolleyError err) {
      // Failures are only logged, and the list keeps whatever it showed before.
      LogUtils.i("error.getMessage(): " + err.getMessage());
    }
  };

  @Override public void initView() {
    //初始化toolbar
    Toolbar toolbar = initToolbar(R.string.exam_content_title);
    AppCompatActivity mAppCompatActivity = (AppCompatActivity) getActivity();
    ActionBar actionBar = mAppCompatActivity.getSupportActionBar();
    // The back arrow and its click handler are set only when the host activity has a support
    // action bar.
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getActivity().onBackPressed();
        }
      });
    }
    //初始化列表
    datas = new ArrayList<>();
    mAdapter = new RecyclerExamPaperAdapter(getActivity(), datas);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
        LinearLayoutManager.VERTICAL, false));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ExamPaperBean>() {
      @Override public void onItemClick(View view, int position, ExamPaperBean data) {
        if (!UniApplication.getInstance().hasLogin()) {
          loginDialog.show();
        } else {
          // The tapped bean goes to ExamPaperNewActivity as a Serializable extra under the key
          // "data".
          Bundle bundle = new Bundle();
          bundle.putSerializable("data", data);
          ActivityUtils.startActivity(getActivity(), ExamPaperNewActivity.class, bundle);
        }
      }
    });
    loginDialog = new LoginDialog(getActivity());
  }

  LoginDialog loginDialog;

  @Override public void onResume() {
    super.onResume();
    // Reloading here fetches the list again each time the fragment resumes, and the labels pick up
    // the user info as it is at that moment.
    initData();
  }

  @Override public void initData() {
    //访问网络获取试卷列表
    RequestManager.getInstance()
        .call(new ExamPaperApi(new ExamPaperApi.ExamPaperParams(
            UniApplication.getInstance().getUserInfo().getSubject()), respNewsListener, errorListener));
    mTvTitle.setText(UniApplication.getInstance().getUserInfo().getSubjectName());
    mTvGrade.setText(UniApplication.getInstance().getUserInfo().getGrade());
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_exam_main;
  }

  @Override public void initListener() {

  }
}
