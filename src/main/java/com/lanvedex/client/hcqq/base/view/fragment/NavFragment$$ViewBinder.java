/*
 * Binds the navigation fragment's views in one pass through bind, and clears its fields in unbind.
 * Each required view is looked up in source. The head image and the name label are cast into the
 * target's fields. Eight other views each get a debouncing listener that passes the clicked view
 * to the target's single onClick, where the view id decides what happens.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class NavFragment$$ViewBinder<T extends NavFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field when the layout lacks the id, so
    // binding fails unless every one of these ids is present.
    view = finder.findRequiredView(source, R.id.iv_nav_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_nav_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_nav_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_nav_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.lyt_nav_information, "method 'onClick'");
    // The debouncing wrapper suppresses rapid repeated clicks, so a quick double tap does not
    // start the same screen twice; each listener below follows the same pattern and differs only
    // in the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_myexam, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_mybag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_mycollection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_mywrong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_mymessage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are nulled here; the click listeners set in bind stay attached to their
   * views and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mIvHead = null;
    target.mTvName = null;
  }
}
