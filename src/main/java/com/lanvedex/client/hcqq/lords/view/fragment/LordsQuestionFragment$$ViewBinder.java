/*
 * Binds the analysis image view onto the Lords question fragment. The base question binder runs
 * first on bind, and its unbind also runs before this field is cleared.
 */
package com.lanvedex.client.hcqq.lords.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder;

public class LordsQuestionFragment$$ViewBinder<T extends LordsQuestionFragment> extends BaseQuestionFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, with the quoted field description in its message, when the layout
    // has no iv_analysis view.
    view = finder.findRequiredView(source, R.id.iv_analysis, "field 'mIvAnalysis'");
    target.mIvAnalysis = finder.castView(view, R.id.iv_analysis, "field 'mIvAnalysis'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvAnalysis = null;
  }
}
