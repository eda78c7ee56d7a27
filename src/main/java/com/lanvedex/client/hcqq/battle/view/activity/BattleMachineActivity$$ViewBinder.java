/*
 * Connects BattleMachineActivity's layout views to its fields by resource id for Butter Knife.
 * bind finds each required view in source, casts it to the field's type and stores it on the
 * target. The submit button also gets a click listener that forwards to target.onClick. unbind
 * sets the same five fields back to null.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class BattleMachineActivity$$ViewBinder<T extends BattleMachineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // the field is never left null by a missing view.
        view = (View) finder.findRequiredView(source, R.id.iv_machine_head, "field 'mIvMachine'");

        target.mIvMachine = (ImageView) finder.castView(view, R.id.iv_machine_head, "field 'mIvMachine'");
        view = (View) finder.findRequiredView(source, R.id.iv_human_head, "field 'mIvHuman'");

        target.mIvHuman = (ImageView) finder.castView(view, R.id.iv_human_head, "field 'mIvHuman'");
        view = (View) finder.findRequiredView(source, R.id.tv_exam, "field 'mTvExam'");

        target.mTvExam = (TextView) finder.castView(view, R.id.tv_exam, "field 'mTvExam'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");

        target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSumbit' and method 'onClick'");

        target.mBtnSumbit = (TextView) finder.castView(view, R.id.btn_submit, "field 'mBtnSumbit'");
        // DebouncingOnClickListener drops clicks that arrive right after one it has already
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped here; the click listener set in bind stays on the
        // button view.
        target.mIvMachine = null;

        target.mIvHuman = null;

        target.mTvExam = null;

        target.mTvTip = null;

        target.mBtnSumbit = null;

    }
}
