/*
 * Binds IssueMineFragment's fields to its layout: bind looks up the required recycler and empty
 * views by id and casts the recycler to PullToRefreshEmptyRecyclerView, and unbind clears both
 * fields so the fragment stops holding the views.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.PullToRefreshEmptyRecyclerView;

public class IssueMineFragment$$ViewBinder<T extends com.lanvedex.client.hcqq.issue.view.fragment.IssueMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (PullToRefreshEmptyRecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
