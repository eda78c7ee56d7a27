/*
 * Wires ShareLordsRankFragment's layout to its fields: bind looks up seven views in the source by
 * id, casts each to its field's type and stores it, then routes clicks on the close icon to the
 * fragment's onClick. unbind clears those seven fields.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ShareLordsRankFragment$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.fragment.ShareLordsRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.iv_guan, "field 'mIvGuan'");
    target.mIvGuan = finder.castView(view, R.id.iv_guan, "field 'mIvGuan'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap on close reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvPercent = null;
    target.mTvTime = null;
    target.mIvGuan = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvRank = null;
  }
}
