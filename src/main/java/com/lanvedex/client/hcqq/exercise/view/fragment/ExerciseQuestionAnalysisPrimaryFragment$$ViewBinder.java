/*
 * Runs the parent fragment's bindings, then sets a new debounced listener on the add-note button,
 * replacing the one the parent binder set; both call target.onClick. unbind adds nothing to the
 * parent's clearing.
 */
package com.lanvedex.client.hcqq.exercise.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ExerciseQuestionAnalysisPrimaryFragment$$ViewBinder<T extends ExerciseQuestionAnalysisPrimaryFragment>
		extends ExerciseQuestionAnalysisFragment$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.btn_note_add, "method 'onClick'");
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

	}

}
