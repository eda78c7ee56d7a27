/*
 * Looks up the three views SubjectListActivity uses in the given source by resource id and stores
 * them in its fields, and clears those fields again on unbind.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class SubjectListActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.activity.SubjectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field so that a missing id can be reported by name,
    // and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_exam, "field 'mTvExam'");
    target.mTvExam = finder.castView(view, R.id.tv_exam, "field 'mTvExam'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler2, "field 'mRecyclerViewsub'");
    target.mRecyclerViewsub = finder.castView(view, R.id.recycler2, "field 'mRecyclerViewsub'");
  }

  /**
   * Setting the fields to null drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mTvExam = null;
    target.mRecyclerView = null;
    target.mRecyclerViewsub = null;
  }
}
