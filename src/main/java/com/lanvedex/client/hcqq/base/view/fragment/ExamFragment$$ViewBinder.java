/*
 * Binds the title, content and head views of a subject card to its fragment, and routes taps on
 * the card body to the fragment's onClick.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    // ButterKnife's debouncing listener ignores repeated clicks until the current one has been
    // handled, then forwards the tapped view to onClick.
    view = finder.findRequiredView(source, R.id.lyt_body, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listener stays set on the body view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvHead = null;
  }
}
