/*
 * Connects UnitPrimaryActivity's mRecyclerView field to its view through ButterKnife: bind finds
 * the required R.id.recycler view in the source, casts it to RecyclerView and stores it, and
 * unbind sets the field back to null.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class UnitPrimaryActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.activity.UnitPrimaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
