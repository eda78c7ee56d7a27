/*
 * Looks up each view that SignNorActivity needs by resource id, casts it to the field's type and
 * assigns it. It also attaches click handling to the avatar image and the sign text view. Both
 * click views call the activity's single onClick, which switches on the view id. unbind nulls
 * every field that bind set, so the activity no longer refers to the views once released.
 */
package com.lanvedex.client.hcqq.sign.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class SignNorActivity$$ViewBinder<T extends SignNorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every findRequiredView throws, with the quoted description, when its id is absent from the
    // layout. A layout that drops any of these nine views therefore fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    // DebouncingOnClickListener drops further clicks until the re-enable posted by the previous
    // click has run on the main thread. A fast double tap on the sign view therefore counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.tv_xxjd, "field 'mTvXxjd'");
    target.mTvXxjd = finder.castView(view, R.id.tv_xxjd, "field 'mTvXxjd'");
    view = finder.findRequiredView(source, R.id.tv_jrwc, "field 'mTvJrwc'");
    target.mTvJrwc = finder.castView(view, R.id.tv_jrwc, "field 'mTvJrwc'");
    view = finder.findRequiredView(source, R.id.tv_jcxx, "field 'mTvJcxx'");
    target.mTvJcxx = finder.castView(view, R.id.tv_jcxx, "field 'mTvJcxx'");
    view = finder.findRequiredView(source, R.id.tv_wcjd, "field 'mTvWcjd'");
    target.mTvWcjd = finder.castView(view, R.id.tv_wcjd, "field 'mTvWcjd'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    // Same debounced routing as the sign view, so the avatar and the sign view share one onClick,
    // told apart there by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvTip = null;
    target.mProgress = null;
    target.mTvXxjd = null;
    target.mTvJrwc = null;
    target.mTvJcxx = null;
    target.mTvWcjd = null;
    target.mIvHead = null;
  }
}
