/*
 * Connects BattleMachineResultActivity's annotated fields to the views in its layout. bind looks
 * up each id in source, casts the found view to the field's type and stores it on the target. The
 * again button gets no field, only a click listener that forwards to target.onClick. unbind clears
 * the same ten fields so the activity no longer holds the views.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class BattleMachineResultActivity$$ViewBinder<T extends BattleMachineResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails at bind time if the layout lacks the id, and the quoted text
    // names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_result, "field 'mIvResult'");
    target.mIvResult = finder.castView(view, R.id.iv_result, "field 'mIvResult'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.iv_competitor_head, "field 'mIvMachineHead'");
    target.mIvMachineHead = finder.castView(view, R.id.iv_competitor_head, "field 'mIvMachineHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'mTvUserScore'");
    target.mTvUserScore = finder.castView(view, R.id.tv_user_score, "field 'mTvUserScore'");
    view = finder.findRequiredView(source, R.id.tv_user_time, "field 'mTvUserTime'");
    target.mTvUserTime = finder.castView(view, R.id.tv_user_time, "field 'mTvUserTime'");
    view = finder.findRequiredView(source, R.id.tv_competitor_name, "field 'mTvMachineName'");
    target.mTvMachineName = finder.castView(view, R.id.tv_competitor_name, "field 'mTvMachineName'");
    view = finder.findRequiredView(source, R.id.tv_competitor_score, "field 'mTvMachineScore'");
    target.mTvMachineScore = finder.castView(view, R.id.tv_competitor_score, "field 'mTvMachineScore'");
    view = finder.findRequiredView(source, R.id.tv_competitor_time, "field 'mTvMachineTime'");
    target.mTvMachineTime = finder.castView(view, R.id.tv_competitor_time, "field 'mTvMachineTime'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, so a quick double tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.btn_again, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled here, and the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mIvResult = null;
    target.mIvUserHead = null;
    target.mIvMachineHead = null;
    target.mTvUserName = null;
    target.mTvUserScore = null;
    target.mTvUserTime = null;
    target.mTvMachineName = null;
    target.mTvMachineScore = null;
    target.mTvMachineTime = null;
    target.mRecyclerView = null;
  }
}
