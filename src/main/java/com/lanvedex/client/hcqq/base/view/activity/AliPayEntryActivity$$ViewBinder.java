/*
 * Binds AliPayEntryActivity's result text, result image and button, and sends button clicks to its
 * onClick. unbind nulls the three fields.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class AliPayEntryActivity$$ViewBinder<T extends AliPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvRlt'");
    target.mTvRlt = finder.castView(view, R.id.tv_result, "field 'mTvRlt'");
    view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvRlt'");
    target.mIvRlt = finder.castView(view, R.id.iv_result, "field 'mIvRlt'");
    // Fails and reports the quoted names when btn_submit is missing, because both the field and
    // the click handler depend on that view.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn_submit, "field 'mBtn'");
    // ButterKnife's debouncing listener swallows rapid repeat taps, then passes the view on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvRlt = null;
    target.mIvRlt = null;
    target.mBtn = null;
  }
}
