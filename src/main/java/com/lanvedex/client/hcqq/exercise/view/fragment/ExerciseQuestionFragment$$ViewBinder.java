/*
 * Binds and releases the analysis icon of an exercise question fragment, on top of the views its
 * parent binder handles.
 */
package com.lanvedex.client.hcqq.exercise.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder;

public class ExerciseQuestionFragment$$ViewBinder<T extends ExerciseQuestionFragment> extends BaseQuestionFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent bind runs first, so the inherited views are set before this subclass looks up
        // its own icon and casts it into the target field.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.iv_analysis, "field 'mIvAnalysis'");
        target.mIvAnalysis = finder.castView(view, R.id.iv_analysis, "field 'mIvAnalysis'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the field after the parent unbind drops this subclass's view reference too.
        target.mIvAnalysis = null;
    }
}
