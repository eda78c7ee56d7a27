/*
 * Binds the share fragment's list, three labels and top image to its fields, and connects the
 * close icon to its onClick. unbind clears those fields again. Every lookup uses findRequiredView,
 * so all six ids must exist in the inflated layout or binding throws.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ShareLordsFragment$$ViewBinder<T extends ShareLordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_share_top, "field 'mIvTop'");
    target.mIvTop = finder.castView(view, R.id.iv_share_top, "field 'mIvTop'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // The debouncing wrapper means fast repeated taps on close do not each start a separate
    // back-key thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared; the close icon keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvTip = null;
    target.mTvPercent = null;
    target.mTvTime = null;
    target.mIvTop = null;
  }
}
