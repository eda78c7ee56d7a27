/*
 * Looks up the book carousel and the chapter list for SubjectPrimaryActivity in the given source
 * by resource id and stores them in its fields, and clears those fields again on unbind.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.FlingRecyclerView;

public class SubjectPrimaryActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.activity.SubjectPrimaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the described field when the id is missing, and castView converts
    // the view to the declared type, here FlingRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerbook, "field 'mRecyclerViewBook'");
    target.mRecyclerViewBook = finder.castView(view, R.id.recyclerbook, "field 'mRecyclerViewBook'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerViewBook = null;
    target.mRecyclerView = null;
  }
}
