package com.lanvedex.client.hcqq.sign.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if R.id.webview is missing from the layout.
    // unbind clears the field again so the activity stops holding the view.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWvContent'");
    target.mWvContent = finder.castView(view, R.id.webview, "field 'mWvContent'");
  }

  @Override public void unbind(T target) {
    target.mWvContent = null;
  }
}
