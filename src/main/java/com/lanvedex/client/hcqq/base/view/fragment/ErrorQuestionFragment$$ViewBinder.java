/*
 * Binds the analysis icon of an error-question screen to its fragment field on top of the base
 * question bindings, and clears that field again on unbind.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder;

public class ErrorQuestionFragment$$ViewBinder<T extends ErrorQuestionFragment> extends BaseQuestionFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so inherited view fields are set before this binder adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_analysis, "field 'mIvAnalysis'");
    target.mIvAnalysis = finder.castView(view, R.id.iv_analysis, "field 'mIvAnalysis'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvAnalysis = null;
  }
}
