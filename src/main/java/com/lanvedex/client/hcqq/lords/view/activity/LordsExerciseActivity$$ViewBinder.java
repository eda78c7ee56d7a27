/*
 * Binds four views of the LordsExerciseActivity layout to its fields by id, and clears them again
 * in unbind. If a required id is missing, binding fails with an error naming the field in the
 * quoted text. castView also checks that the view has the field's type.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class LordsExerciseActivity$$ViewBinder<T extends LordsExerciseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
    target.mlytBg = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
  }

  /**
   * Nulling the fields drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mlytBg = null;
    target.mViewPager = null;
    target.mTvEmpty = null;
    target.mProgressBar = null;
  }
}
