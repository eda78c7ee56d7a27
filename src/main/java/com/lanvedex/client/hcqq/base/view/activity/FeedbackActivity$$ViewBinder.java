/*
 * Connects FeedbackActivity to its layout: bind finds the nine-photo layout and the content field
 * by id, casts them and assigns them, then attaches a debouncing click listener to the submit
 * button that forwards to the activity's onClick. unbind clears the two field references.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.BGASortableNinePhotoLayoutTemp;

public class FeedbackActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.FeedbackActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_discover_invest_publish_nine_photo, "field 'ninePhotoLayout'");
    target.ninePhotoLayout = (BGASortableNinePhotoLayoutTemp) finder.castView(view, R.id.activity_discover_invest_publish_nine_photo, "field 'ninePhotoLayout'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next posted task
    // runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ninePhotoLayout = null;
    target.mEtContent = null;
  }
}
