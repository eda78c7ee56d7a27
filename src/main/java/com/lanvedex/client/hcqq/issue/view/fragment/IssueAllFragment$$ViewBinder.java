/*
 * Wires IssueAllFragment's views after the parent binder's bindings. It looks up the search box
 * into mKeywordText and routes taps on tv_canel to the fragment's onClick through a debouncing
 * listener, which drops rapid repeat taps. Unbinding clears the parent's references and then
 * mKeywordText.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class IssueAllFragment$$ViewBinder<T extends IssueAllFragment> extends IssueMineFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.input_edittext, "field 'mKeywordText'");
    target.mKeywordText = finder.castView(view, R.id.input_edittext, "field 'mKeywordText'");
    view = finder.findRequiredView(source, R.id.tv_canel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mKeywordText = null;
  }
}
