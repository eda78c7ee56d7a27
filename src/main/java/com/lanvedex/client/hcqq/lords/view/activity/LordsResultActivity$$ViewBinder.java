/*
 * Connects LordsResultActivity to its layout. bind looks up six views by id and stores them in the
 * activity's fields. It then hooks both the btn_next and btn_all buttons to the activity's single
 * onClick, which tells them apart by view id. unbind undoes only the field assignments.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class LordsResultActivity$$ViewBinder<T extends LordsResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in the message. A renamed or removed view therefore fails here at bind time instead of
    // showing up later as a null field.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mIvTop'");
    target.mIvTop = finder.castView(view, R.id.iv_top, "field 'mIvTop'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
    view = finder.findRequiredView(source, R.id.tv_national, "field 'mTvNational'");
    target.mTvNational = finder.castView(view, R.id.tv_national, "field 'mTvNational'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one fast double
    // tap on a button does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared; the click listeners set in bind stay on their views.
    target.mIvTop = null;
    target.mTvResult = null;
    target.mTvTime = null;
    target.mTvPercent = null;
    target.mTvNational = null;
    target.mRecyclerView = null;
  }
}
