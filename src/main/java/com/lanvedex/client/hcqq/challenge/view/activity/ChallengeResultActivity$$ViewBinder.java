/*
 * Wires the challenge result screen's views and clicks. bind looks up each required view by id in
 * the source and stores the cast view in the activity's field. It routes clicks on the submit and
 * wrong-answer buttons through a debouncing listener to the activity's single onClick. unbind
 * clears the four fields so the activity stops holding the views.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ChallengeResultActivity$$ViewBinder<T extends ChallengeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvResult'");
    target.mIvResult = finder.castView(view, R.id.iv_result, "field 'mIvResult'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    // One lookup serves both the mBtn field and its click listener, which is why the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn_submit, "field 'mBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
    // The wrong-answer button gets only a listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_wrong, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.mIvResult = null;
    target.mTvLevel = null;
    target.mTvResult = null;
    target.mBtn = null;
  }
}
