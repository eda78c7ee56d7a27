/*
 * Connects ExamAnalysisActivity's annotated view fields and click handlers to its inflated layout,
 * and clears them again. bind looks up each id through the Finder, which throws if a required view
 * is missing, casts the view to the field's type and stores it. The two image views also get a
 * debouncing listener that forwards to the activity's onClick. unbind nulls the same eight fields
 * but leaves those listeners on the views.
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.lanvedex.client.hcqq.R;

public class ExamAnalysisActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.exam.view.activity.ExamAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
    target.mlytBg = view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.lyt_body, "field 'mLytBody'");
    target.mLytBody = view;
    // The description names both the field and the method, so an error for a missing view reports
    // both.
    view = (View) finder.findRequiredView(source, R.id.iv_case, "field 'mIvCase' and method 'onClick'");
    target.mIvCase = (ImageView) finder.castView(view, R.id.iv_case, "field 'mIvCase'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sl_body, "field 'slBody'");
    target.slBody = (SwipeLayout) finder.castView(view, R.id.sl_body, "field 'slBody'");
    view = (View) finder.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = (ImageView) finder.castView(view, R.id.iv_top, "field 'mIvTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mlytBg = null;
    target.mViewPager = null;
    target.mLytBody = null;
    target.mIvCase = null;
    target.slBody = null;
    target.mIvTop = null;
    target.mWebView = null;
  }
}
