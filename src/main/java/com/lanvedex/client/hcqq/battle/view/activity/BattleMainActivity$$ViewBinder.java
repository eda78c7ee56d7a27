/*
 * Looks up the machine, create and join buttons in the source and gives each one a debouncing
 * click listener that calls the activity's onClick, which tells them apart by view id. unbind has
 * nothing to release.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * The hub binds no fields; its three buttons all go to onClick.
 */
public class BattleMainActivity$$ViewBinder<T extends BattleMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // bound method in that error.
    view = finder.findRequiredView(source, R.id.btn_machine, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
