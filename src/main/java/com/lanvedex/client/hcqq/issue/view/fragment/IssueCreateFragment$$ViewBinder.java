/*
 * Binds the create-question fragment's views: bind finds the nine-photo grid, question field and
 * tip label by resource id and casts them into the fragment's fields. It also hooks the submit and
 * cancel buttons to the fragment's single onClick. unbind nulls only the three view fields and
 * leaves the button listeners attached.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class IssueCreateFragment$$ViewBinder<T extends IssueCreateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_discover_invest_publish_nine_photo, "field 'ninePhotoLayout'");
    target.ninePhotoLayout = finder.castView(view, R.id.activity_discover_invest_publish_nine_photo, "field 'ninePhotoLayout'");
    view = finder.findRequiredView(source, R.id.et_question, "field 'mEtQues'");
    target.mEtQues = finder.castView(view, R.id.et_question, "field 'mEtQues'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the first one
    // has been handled, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ninePhotoLayout = null;
    target.mEtQues = null;
    target.mTvTip = null;
  }
}
