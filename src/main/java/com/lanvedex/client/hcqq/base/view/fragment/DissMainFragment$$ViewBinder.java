/*
 * Binds DissMainFragment's view fields for ButterKnife. bind looks up the web view, the empty view
 * and the loading view in the given source, casts them and stores them on the target. It also
 * routes clicks on the empty view to the fragment's onClick. unbind clears the same three fields.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.widget.EmptyView;

public class DissMainFragment$$ViewBinder<T extends DissMainFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.<WebView>castView(view, R.id.webview, "field 'mWebView'");
    // findRequiredView fails, naming the quoted field, if the id is not in the inflated layout.
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'mEmpty' and method 'onClick'");
    target.mEmpty = finder.<EmptyView>castView(view, R.id.lyt_empty, "field 'mEmpty'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, which guards against firing two reloads from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_loading, "field 'mLoading'");
    target.mLoading = view;
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mEmpty = null;
    target.mLoading = null;
  }
}
