/*
 * Binds the dashboard, the grid and the percentage text of LearnHistoryActivity from its layout,
 * and releases them on unbind.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.learn.view.widget.dashboard.DashboardView;

public class LearnHistoryActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.activity.LearnHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id to be present, and castView checks the view type, naming the
    // field in the failure message.
    view = (View) finder.findRequiredView(source, R.id.dv, "field 'mDv'");
    target.mDv = (DashboardView) finder.castView(view, R.id.dv, "field 'mDv'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = (TextView) finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all three fields drops the activity's view references once binding ends.
    target.mDv = null;
    target.mRecyclerView = null;
    target.mTvPercent = null;
  }
}
