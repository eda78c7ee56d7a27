/*
 * Wires ShareFragment after its view is built: stores the grid in mRecyclerView and sends cancel
 * taps to the fragment's onClick, while unbind drops the grid reference.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Binds the platform grid and the cancel click. Both are required, so a layout without them
 * fails binding.
 */
public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that come too quickly after one another, so a double
    // tap on cancel runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
