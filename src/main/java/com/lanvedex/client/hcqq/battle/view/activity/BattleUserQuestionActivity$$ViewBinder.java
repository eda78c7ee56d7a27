/*
 * Connects BattleUserQuestionActivity to its layout for ButterKnife. bind looks up the room
 * number, user count and countdown views by id, stores them in the activity's fields and sends
 * submit-button clicks to the activity's onClick. unbind clears those three fields again.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class BattleUserQuestionActivity$$ViewBinder<T extends BattleUserQuestionActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent from the
		// layout, so a renamed id shows up at bind time.
		view = finder.findRequiredView(source, R.id.tv_roomnum, "field 'mTvRoomNum'");
		target.mTvRoomNum = finder.castView(view, R.id.tv_roomnum, "field 'mTvRoomNum'");
		view = finder.findRequiredView(source, R.id.tv_usernum, "field 'mTvUserNum'");
		target.mTvUserNum = finder.castView(view, R.id.tv_usernum, "field 'mTvUserNum'");
		view = finder.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountdown'");
		target.mTvCountdown = finder.castView(view, R.id.tv_countdown, "field 'mTvCountdown'");
		view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
		// DebouncingOnClickListener drops rapid repeat taps, so one press opens the quit dialog
		// only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mTvRoomNum = null;
		target.mTvUserNum = null;
		target.mTvCountdown = null;
	}
}
