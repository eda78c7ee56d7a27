/*
 * Binds the fragment's layout views to its fields and sends taps on four views to the fragment's
 * single onClick handler, in the ButterKnife view-binder form. bind looks up each id with
 * findRequiredView, which throws when the id is missing from the layout. It then casts the view
 * into the matching field and, for the clickable ids, attaches a debouncing listener that forwards
 * to target.onClick. unbind nulls the twelve fields that bind assigned, but the click listeners
 * stay on the views.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.learn.view.widget.ChuckWaveView;

public class LearnMainNewFragment$$ViewBinder<T extends LearnMainNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_top is both a field and a click source, so this one lookup feeds the cast below and the
    // listener after it.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'mImTop' and method 'onClick'");
    target.mImTop = finder.castView(view, R.id.iv_top, "field 'mImTop'");
    // DebouncingOnClickListener ignores further taps until its reset runs on the main thread, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvSubjectName = finder.castView(view, R.id.tv_subject_name, "field 'mTvSubjectName'");
    view = finder.findRequiredView(source, R.id.tv_subject_name_sub, "field 'mTvSubjectNameSub'");
    target.mTvSubjectNameSub = finder.castView(view, R.id.tv_subject_name_sub, "field 'mTvSubjectNameSub'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.tv_rank_lable, "field 'mTvRankLable'");
    target.mTvRankLable = finder.castView(view, R.id.tv_rank_lable, "field 'mTvRankLable'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'mTvTask'");
    target.mTvTask = finder.castView(view, R.id.tv_task, "field 'mTvTask'");
    view = finder.findRequiredView(source, R.id.tv_task_lable, "field 'mTvTaskLable'");
    target.mTvTaskLable = finder.castView(view, R.id.tv_task_lable, "field 'mTvTaskLable'");
    view = finder.findRequiredView(source, R.id.tv_schedule, "field 'mTvSchedule'");
    target.mTvSchedule = finder.castView(view, R.id.tv_schedule, "field 'mTvSchedule'");
    view = finder.findRequiredView(source, R.id.tv_schedule_lable, "field 'mTvScheduleLable'");
    target.mTvScheduleLable = finder.castView(view, R.id.tv_schedule_lable, "field 'mTvScheduleLable'");
    view = finder.findRequiredView(source, R.id.tv_estimate, "field 'mTvEstimate'");
    target.mTvEstimate = finder.castView(view, R.id.tv_estimate, "field 'mTvEstimate'");
    // The id dynamic must be a ChuckWaveView in the layout, or the cast here fails.
    view = finder.findRequiredView(source, R.id.dynamic, "field 'mWaveView'");
    target.mWaveView = finder.castView(view, R.id.dynamic, "field 'mWaveView'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mIvArrow = finder.castView(view, R.id.iv_arrow, "field 'mIvArrow'");
    // btn_start, lyt_estimate and toolbar_sign are bound only for clicks and no field keeps them,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_estimate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_sign, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.mImTop = null;
    target.mTvSubjectName = null;
    target.mTvSubjectNameSub = null;
    target.mTvRank = null;
    target.mTvRankLable = null;
    target.mTvTask = null;
    target.mTvTaskLable = null;
    target.mTvSchedule = null;
    target.mTvScheduleLable = null;
    target.mTvEstimate = null;
    target.mWaveView = null;
    target.mIvArrow = null;
  }
}
