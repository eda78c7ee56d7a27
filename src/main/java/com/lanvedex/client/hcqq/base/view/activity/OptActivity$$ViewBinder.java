/*
 * Connects OptActivity to its inflated layout. bind looks up the background image and the two
 * buttons by id and stores them in the target's fields. It also routes clicks from both buttons to
 * the target's single onClick, and unbind clears the three fields.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class OptActivity$$ViewBinder<T extends OptActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    // One lookup serves both the field and the click wiring, so the description string names both
    // bindings and a missing view reports each one that failed.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_casual, "field 'mBtnCasual' and method 'onClick'");
    target.mBtnCasual = finder.castView(view, R.id.btn_casual, "field 'mBtnCasual'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to the views.
    target.mIvBg = null;
    target.mBtnLogin = null;
    target.mBtnCasual = null;
  }
}
