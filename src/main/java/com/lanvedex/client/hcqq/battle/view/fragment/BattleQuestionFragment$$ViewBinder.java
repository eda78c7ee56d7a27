/*
 * Binds the question TextView and the answer RecyclerView of a BattleQuestionFragment from its
 * layout through Butter Knife, and clears both fields again on unbind.
 */
package com.lanvedex.client.hcqq.battle.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class BattleQuestionFragment$$ViewBinder<T extends com.lanvedex.client.hcqq.battle.view.fragment.BattleQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so the finder fails with the quoted field name in its message if
    // either id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
    target.mTvQuestion = finder.castView(view, R.id.tv_question, "field 'mTvQuestion'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvQuestion = null;
    target.mRecyclerView = null;
  }
}
