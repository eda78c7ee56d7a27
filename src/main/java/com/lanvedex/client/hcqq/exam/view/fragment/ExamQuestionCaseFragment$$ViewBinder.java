/*
 * Binds ExamQuestionCaseFragment's views on top of the base question fragment's. bind first lets
 * the parent bind its own fields, then sets the body, case text and swipe layout fields and routes
 * clicks on the submit, issue and top controls to target.onClick. unbind clears the three added
 * fields after the parent clears its own.
 */
package com.lanvedex.client.hcqq.exam.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.lanvedex.client.hcqq.R;

public class ExamQuestionCaseFragment$$ViewBinder<T extends com.lanvedex.client.hcqq.exam.view.fragment.ExamQuestionCaseFragment>
    extends com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.lyt_body, "field 'mLytBody'");
    // The body is kept as a plain View, so no cast is needed.
    target.mLytBody = view;
    view = finder.findRequiredView(source, R.id.tv_case, "field 'mTvCase'");
    target.mTvCase = finder.castView(view, R.id.tv_case, "field 'mTvCase'");
    view = finder.findRequiredView(source, R.id.sl_body, "field 'slBody'");
    target.slBody = finder.castView(view, R.id.sl_body, "field 'slBody'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before its reset has run on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_issue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mLytBody = null;
    target.mTvCase = null;
    target.slBody = null;
  }
}
