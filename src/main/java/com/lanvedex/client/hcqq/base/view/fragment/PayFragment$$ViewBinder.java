/*
 * Wires PayFragment's WeChat, Alipay and cancel views to its onClick. Each goes through its own
 * debouncing listener, which passes the clicked view on so onClick can switch on the id.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Binds the three clicks: WeChat, Alipay and cancel. Each is required.
 */
public class PayFragment$$ViewBinder<T extends PayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with 'method onClick' in its message if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.lyt_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_ali, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Left empty because no view is kept in a field, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
