/*
 * Connects ErrorResultActivity's three count labels and its recycler view to layout views, casting
 * each one to its field type, and sends clicks on the next and all buttons to the activity's
 * onClick. Each lookup goes through findRequiredView, so a missing id fails at bind time. The
 * click listeners are debouncing listeners, which collapse rapid repeated taps. unbind clears only
 * the four view fields and leaves the button listeners in place.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ErrorResultActivity$$ViewBinder<T extends ErrorResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tv_wrong, "field 'mTvWrong'");
    target.mTvWrong = (TextView) finder.castView(view, R.id.tv_wrong, "field 'mTvWrong'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'mTvPercent'");
    target.mTvPercent = (TextView) finder.castView(view, R.id.tv_percent, "field 'mTvPercent'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // Both buttons share one handler, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvRight = null;
    target.mTvWrong = null;
    target.mTvPercent = null;
    target.mRecyclerView = null;
  }
}
