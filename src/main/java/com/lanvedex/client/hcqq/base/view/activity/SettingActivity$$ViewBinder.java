/*
 * Gives each of SettingActivity's four required views its own debouncing listener. Each listener
 * passes the clicked view to onClick, which picks the action by id.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Sends clicks on the three entries and on sign-out to onClick; no view is kept in a field.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a layout without one of these ids fails here, with the method name in
    // the message.
    view = finder.findRequiredView(source, R.id.tv_setting_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    // On sign-out the debouncing drops a second tap until the next main-thread task, so the user
    // is cleared and finish is called once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Left empty; the four listeners are not removed.
   */
  @Override
  public void unbind(T target) {
  }
}
