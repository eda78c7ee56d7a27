/*
 * Binds IssueCommentPrimaryActivity's three view fields. It sends clicks on lyt_body, tv_tip,
 * tv_canel and tv_submit to the activity's single onClick, which dispatches by view id. Each
 * listener is a ButterKnife DebouncingOnClickListener, which drops a rapid repeat tap instead of
 * handling it twice.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class IssueCommentPrimaryActivity$$ViewBinder<T extends IssueCommentPrimaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports what depended
    // on it.
    view = finder.findRequiredView(source, R.id.lyt_body, "field 'mLytBody' and method 'onClick'");
    target.mLytBody = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onClick'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_canel and tv_submit get only a listener and no field, because the activity uses nothing
    // but their clicks.
    view = finder.findRequiredView(source, R.id.tv_canel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mLytBody = null;
    target.mEtContent = null;
    target.mTvTip = null;
  }
}
