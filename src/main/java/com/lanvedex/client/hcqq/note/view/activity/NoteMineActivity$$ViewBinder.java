/*
 * Fills the activity's recycler and empty-view fields from the inflated layout and clears them
 * again on unbind. Both ids are looked up with findRequiredView, and castView narrows the recycler
 * to the pull-to-refresh type declared on the field.
 */
package com.lanvedex.client.hcqq.note.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.PullToRefreshEmptyRecyclerView;

public class NoteMineActivity$$ViewBinder<T extends NoteMineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
