/*
 * Connects ExerciseResultActivity to its layout. bind looks up each required view by id in the
 * source, casts it when the field is a typed widget, and stores it on the target. It also sends
 * clicks on five buttons to the target's single onClick through debounced listeners. unbind clears
 * only the view fields, so the click listeners stay on the views.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ExerciseResultActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.exercise.view.activity.ExerciseResultActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the layout has no view with this
		// id, so a missing id shows up at bind time rather than later as a null field.
		view = finder.findRequiredView(source, R.id.iv_huan, "field 'mIvHuan'");
		target.mIvHuan = (ImageView) finder.castView(view, R.id.iv_huan, "field 'mIvHuan'");
		view = finder.findRequiredView(source, R.id.lyt_bg, "field 'mBody'");
		// mBody is declared as a plain View, so no cast is needed.
		target.mBody = view;


		view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
		target.mTvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'mTvRight'");
		view = finder.findRequiredView(source, R.id.tv_wrong, "field 'mTvWrong'");
		target.mTvWrong = (TextView) finder.castView(view, R.id.tv_wrong, "field 'mTvWrong'");
		view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
		target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
		// The debouncing listener drops a click that arrives before the previous one has been
		// handled, so a double tap does not start two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_again, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_wrong, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_all, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

    }

    @Override
    public void unbind(T target) {

		// Only the fields are nulled; the views keep their listeners, which still point at the
		// target.
		target.mIvHuan = null;
		target.mBody = null;

		target.mTvRight = null;
		target.mTvWrong = null;
		target.mRecyclerView = null;

    }
}
