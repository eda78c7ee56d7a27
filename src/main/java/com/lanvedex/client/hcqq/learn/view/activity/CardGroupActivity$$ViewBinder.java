/*
 * Wires CardGroupActivity's views to its fields. bind finds each required view in source by
 * resource ID, casts it to the field's type and stores it, then attaches a click handler to the
 * rating layout. unbind clears the same five view fields so the activity stops holding them. bind
 * must run before the activity touches any of those fields.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class CardGroupActivity$$ViewBinder<T extends CardGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ratbar, "field 'mTvRatbar'");
    target.mTvRatbar = finder.castView(view, R.id.tv_ratbar, "field 'mTvRatbar'");
    view = finder.findRequiredView(source, R.id.iv_ratbar, "field 'mIvRatbar'");
    target.mIvRatbar = finder.castView(view, R.id.iv_ratbar, "field 'mIvRatbar'");
    view = finder.findRequiredView(source, R.id.tv_undo, "field 'mTvUndo'");
    target.mTvUndo = finder.castView(view, R.id.tv_undo, "field 'mTvUndo'");
    view = finder.findRequiredView(source, R.id.switch_undo, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.switch_undo, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // The rating layout is looked up only to attach a listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lyt_ratbar, "method 'onClick'");
    // The debouncing listener filters rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvRatbar = null;
    target.mIvRatbar = null;
    target.mTvUndo = null;
    target.mSwitch = null;
    target.mRecyclerView = null;
  }
}
