/*
 * Binds the rank list's RecyclerView from R.id.recycler and fails if the layout lacks it. Unbind
 * clears the reference so the fragment no longer holds the view.
 */
package com.lanvedex.client.hcqq.lords.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class LordsRankFragment$$ViewBinder<T extends LordsRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
