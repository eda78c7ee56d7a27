/*
 * Links GuideActivity to its layout. bind finds the pager and the dot container by id, casts each
 * to its field type and stores it on the target, and unbind sets both fields back to null.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class GuideActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.launcher_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.launcher_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.launcher_viewpager_dotgroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.launcher_viewpager_dotgroup, "field 'viewGroup'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.viewGroup = null;
  }
}
