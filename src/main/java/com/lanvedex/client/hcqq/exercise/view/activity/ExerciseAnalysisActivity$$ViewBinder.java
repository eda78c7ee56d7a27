/*
 * Connects ExerciseAnalysisActivity's two @Bind fields to views found in source, casting the
 * ViewPager to its type. findRequiredView fails, naming the field, when an id is missing. unbind
 * clears both fields.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class ExerciseAnalysisActivity$$ViewBinder<T extends ExerciseAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
    target.mlytBg = view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the unbound views.
    target.mlytBg = null;
    target.mViewPager = null;
  }
}
