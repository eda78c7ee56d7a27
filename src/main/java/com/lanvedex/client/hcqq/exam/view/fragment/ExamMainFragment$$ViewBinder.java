/*
 * Wires ExamMainFragment's title, grade and list views: bind looks up each view in source by id
 * and casts it onto the matching target field, and unbind clears the same three fields so the
 * fragment drops its view references.
 */
package com.lanvedex.client.hcqq.exam.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class ExamMainFragment$$ViewBinder<T extends com.lanvedex.client.hcqq.exam.view.fragment.ExamMainFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks the id, so a renamed
    // or removed id breaks binding at once.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = finder.castView(view, R.id.tv_grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvGrade = null;
    target.mRecyclerView = null;
  }
}
