/*
 * Connects FavoriteActivity's view fields to its layout: bind looks up each required view by id
 * and assigns it, casting the list to EmptyRecyclerView, and unbind clears both references so the
 * activity no longer holds the views.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;

public class FavoriteActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.FavoriteActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (EmptyRecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // The empty view is stored uncast, as a plain View.
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
