/*
 * Looks up the activity's background view and view pager by id in the layout, storing them on the
 * target's fields and casting the pager to its field type; unbind sets both fields back to null.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class LearnActivity$$ViewBinder<T extends LearnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
    target.mlytBg = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mlytBg = null;
    target.mViewPager = null;
  }
}
