/*
 * Connects HostPrimaryActivity to its layout. The four tab views fill mTabs in id order, the
 * toolbar title fills mTvTitle, and each tab click reaches the activity's onClick. unbind clears
 * only the two fields; the click listener stays on the tab views.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class HostPrimaryActivity$$ViewBinder<T extends HostPrimaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // ids[i] becomes mTabs[i], so tab1 is index 0, and onClick finds the clicked tab's index by
    // this order.
    int[] ids = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
    target.mTabs = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      view = finder.findRequiredView(source, ids[i], "field 'mTabs' and method 'onClick'");
      target.mTabs[i] = finder.castView(view, ids[i], "field 'mTabs'");
      view.setOnClickListener(listener);
    }
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTabs = null;
    target.mTvTitle = null;
  }
}
