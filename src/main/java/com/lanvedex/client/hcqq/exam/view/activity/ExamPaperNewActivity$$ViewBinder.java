/*
 * Fills the activity's view fields from the inflated source during bind and clears them again in
 * unbind, so after unbinding the activity holds no references to these views.
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Binds the title, the background and the pager; tv_sheet in the toolbar opens the answer sheet.
 * A missing id in activity_exam_paper throws during bind.
 */
public class ExamPaperNewActivity$$ViewBinder<T extends ExamPaperNewActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mlytBg'");
    // mlytBg is declared as a plain View, so the found view is assigned as is, without castView.
    target.mlytBg = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_sheet, "method 'onClick'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap on tv_sheet
    // reaches onClick once rather than opening the answer sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are reset; the click binding has no field to clear.
    target.mTvTitle = null;
    target.mlytBg = null;
    target.mViewPager = null;
  }
}
