/*
 * Binds the avatar, name label and both lists of the personal screen to their fragment fields, and
 * sends taps on the information row to the fragment's onClick.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class MineMainFragment$$ViewBinder<T extends MineMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_nav_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_nav_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_nav_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_nav_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler2, "field 'mRecyclerView2'");
    target.mRecyclerView2 = finder.castView(view, R.id.recycler2, "field 'mRecyclerView2'");
    // The information row is looked up only to attach its click listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.lyt_nav_information, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the four view fields; the click listener set during bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
  }
}
