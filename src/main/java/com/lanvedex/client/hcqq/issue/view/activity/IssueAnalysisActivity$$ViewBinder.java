/*
 * During bind, finds tv_empty in the source, casts it to the field's TextView type and stores it
 * on the activity; unbind sets the field back to null.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

/**
 * tv_empty is required in activity_issue_analysis.
 */
public class IssueAnalysisActivity$$ViewBinder<T extends IssueAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
  }

  @Override public void unbind(T target) {
    target.mTvEmpty = null;
  }
}
