/*
 * Looks up the unit list for UnitActivity in the given source by resource id and stores it in its
 * field, and clears the field again on unbind.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class UnitActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.activity.UnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the described field when the id is missing.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
