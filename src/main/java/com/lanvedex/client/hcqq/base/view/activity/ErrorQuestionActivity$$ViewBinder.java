/*
 * Connects ErrorQuestionActivity's four view fields to their layout views. bind looks up each id
 * through the finder, which fails if the view is absent, and casts the text view and the view
 * pager to their field types. unbind sets the same four fields back to null so the activity stops
 * holding those views.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class ErrorQuestionActivity$$ViewBinder<T extends ErrorQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
    target.mlytBg = view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mlytBg = null;
    target.mTvEmpty = null;
    target.mEmptyView = null;
    target.mViewPager = null;
  }
}
