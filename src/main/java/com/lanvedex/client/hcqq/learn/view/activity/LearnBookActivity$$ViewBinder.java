/*
 * Binds the two RecyclerViews of LearnBookActivity from the inflated layout, and clears them again
 * on unbind.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class LearnBookActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.learn.view.activity.LearnBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout, and
    // castView checks the view type before it is stored on the target.
    view = (View) finder.findRequiredView(source, R.id.recyclerbook, "field 'mRecyclerViewBook'");
    target.mRecyclerViewBook = (RecyclerView) finder.castView(view, R.id.recyclerbook, "field 'mRecyclerViewBook'");
    view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the view references held by the activity.
    target.mRecyclerViewBook = null;
    target.mRecyclerView = null;
  }
}
