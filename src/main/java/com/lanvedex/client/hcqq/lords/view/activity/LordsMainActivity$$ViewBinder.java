/*
 * Binds the card grid and the last-score label for LordsMainActivity, and sends btn_start taps to
 * its onClick. A missing id makes findRequiredView throw with the quoted description, so all three
 * ids must be in the layout.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * recycler, tv_percent and btn_start are required in activity_lords_main.
 */
public class LordsMainActivity$$ViewBinder<T extends LordsMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
    // btn_start gets no field, only a click listener, so unbind has just the two fields to clear.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvPercent = null;
  }
}
