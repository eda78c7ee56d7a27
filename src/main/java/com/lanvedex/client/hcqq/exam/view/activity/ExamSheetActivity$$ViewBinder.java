/*
 * Wires ExamSheetActivity's toolbar title and answer grid to its fields and routes clicks on the
 * submit button into onClick. Lookups fail with the quoted field or method name if a view is
 * missing or mistyped; unbind clears only the two view fields.
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ExamSheetActivity$$ViewBinder<T extends ExamSheetActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  @SuppressWarnings("UnnecessaryLocalVariable")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // The debouncing listener forwards to onClick; the submit dialog's performClick also comes
    // through this path.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
