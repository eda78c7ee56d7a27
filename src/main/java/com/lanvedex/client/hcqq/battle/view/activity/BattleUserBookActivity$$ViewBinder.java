/*
 * Binds the subject carousel (recyclerbook) and the chapter list (recycler) to
 * BattleUserBookActivity's fields, and unbind clears both.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class BattleUserBookActivity$$ViewBinder<T extends BattleUserBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if either id is missing from the layout.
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
