/*
 * ButterKnife view binder for BaseQuestionFragment. bind looks up each required view by id in
 * source and stores it in the target's matching field. It also routes clicks on the issue and
 * submit buttons to target.onClick. unbind clears the same five fields.
 */
package com.lanvedex.client.hcqq.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class BaseQuestionFragment$$ViewBinder<T extends BaseQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every one of these ids must exist.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lyt_analysis, "field 'mLytAnalysis'");
    // mLytAnalysis is declared as a plain View, so no cast is needed here.
    target.mLytAnalysis = view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.btn_issue, "field 'mBtnIssue' and method 'onClick'");
    target.mBtnIssue = finder.castView(view, R.id.btn_issue, "field 'mBtnIssue'");
    // The debouncing listener drops a repeated tap that arrives before it re-enables, so a double
    // tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLytAnalysis = null;
    target.mTvAnswer = null;
    target.mBtnIssue = null;
    target.mBtnSubmit = null;
  }
}
