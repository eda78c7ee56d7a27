/*
 * Binds BattleUserResultActivity's ranking list and waiting view by id for ButterKnife, and clears
 * both fields on unbind.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class BattleUserResultActivity$$ViewBinder<T extends BattleUserResultActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.id_wait_view, "field 'mWaitView'");
		// The waiting view is kept as a plain View, so no cast is needed; the activity later finds
		// its three icons inside it.
		target.mWaitView = view;
	}

	@Override
	public void unbind(T target) {
		target.mRecyclerView = null;
		target.mWaitView = null;
	}
}
