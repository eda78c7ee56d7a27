/*
 * Attaches a debouncing click listener to btn_ok that forwards taps to the activity's onClick;
 * with no view fields bound, unbind has nothing to clear.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Only the done button is wired; it is required in activity_issue_result.
 */
public class IssueResultActivity$$ViewBinder<T extends IssueResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
