/*
 * Connects ExerciseQuestionAnalysisFragment's views after the base question fragment's own
 * bindings. It looks up the scroll view, the second recycler and the add-note button, failing if
 * any is absent. Button clicks go through a debounced listener to target.onClick. unbind clears
 * the same three fields after the base unbind, so the fragment holds no references to the
 * discarded views.
 */
package com.lanvedex.client.hcqq.exercise.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder;

public class ExerciseQuestionAnalysisFragment$$ViewBinder<T extends ExerciseQuestionAnalysisFragment>
		extends BaseQuestionFragment$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.sv_body, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.sv_body, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.recycler2, "field 'mRecyclerView2'");
		target.mRecyclerView2 = finder.castView(view, R.id.recycler2, "field 'mRecyclerView2'");
		view = finder.findRequiredView(source, R.id.btn_note_add, "field 'mBtnAddNote' and method 'onClick'");
		target.mBtnAddNote = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.scrollView = null;
		target.mRecyclerView2 = null;
		target.mBtnAddNote = null;
	}

}
