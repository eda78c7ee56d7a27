/*
 * Connects PlayActivity to its layout. bind looks up the required surfaceView and lyt_tip views in
 * source, stores them in the target's fields, and sends debounced taps on the surface to
 * target.onClick. unbind sets both fields back to null so the activity no longer holds the views.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class PlayActivity$$ViewBinder<T extends PlayActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout, findRequiredView throws, and the description string
    // names the field it was meant for.
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'surfaceView' and method 'onClick'");
    target.surfaceView = finder.castView(view, R.id.surfaceView, "field 'surfaceView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_tip, "field 'mLytTip'");
    target.mLytTip = finder.castView(view, R.id.lyt_tip, "field 'mLytTip'");
  }

  @Override public void unbind(T target) {
    target.surfaceView = null;
    target.mLytTip = null;
  }
}
