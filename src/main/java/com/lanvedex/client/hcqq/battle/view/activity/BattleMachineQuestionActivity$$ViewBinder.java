/*
 * Connects BattleMachineQuestionActivity's layout views to its fields by resource id for Butter
 * Knife. bind looks up six required views, casts them to their field types, including the custom
 * TextTimer countdown, and stores them on the target. The submit button is looked up only to
 * attach a debounced click listener that forwards to target.onClick; it has no field. unbind
 * clears the six fields.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.battle.view.widget.TextTimer;

public class BattleMachineQuestionActivity$$ViewBinder<T extends BattleMachineQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead'");

        target.mIvMineHead = (ImageView) finder.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_other_head, "field 'mIvOtherHead'");

        target.mIvOtherHead = (ImageView) finder.castView(view, R.id.iv_other_head, "field 'mIvOtherHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName'");

        target.mTvMineName = (TextView) finder.castView(view, R.id.tv_mine_name, "field 'mTvMineName'");
        view = (View) finder.findRequiredView(source, R.id.tv_other_name, "field 'mTvOtherName'");

        target.mTvOtherName = (TextView) finder.castView(view, R.id.tv_other_name, "field 'mTvOtherName'");
        view = (View) finder.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountdown'");

        // castView fails with the quoted description if the view under tv_countdown is not a
        // TextTimer.
        target.mTvCountdown = (TextTimer) finder.castView(view, R.id.tv_countdown, "field 'mTvCountdown'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'mProgress'");

        target.mProgress = (ProgressBar) finder.castView(view, R.id.progress, "field 'mProgress'");
        // The description names only the method, since the button is not kept in a field; a
        // missing view still fails here.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");

        // Rapid repeat taps are dropped by the debouncing listener, so onClick, and through it the
        // cancel dialog, runs once per burst.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvMineHead = null;

        target.mIvOtherHead = null;

        target.mTvMineName = null;

        target.mTvOtherName = null;

        target.mTvCountdown = null;

        target.mProgress = null;

    }
}
