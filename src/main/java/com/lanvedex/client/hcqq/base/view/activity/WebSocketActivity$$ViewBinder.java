/*
 * Binds WebSocketActivity's mWvContent to the view with id webview; findRequiredView fails if the
 * layout lacks it. unbind clears the field so the activity stops holding the WebView.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;

public class WebSocketActivity$$ViewBinder<T extends com.lanvedex.client.hcqq.base.view.activity.WebSocketActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWvContent'");
        target.mWvContent = finder.castView(view, R.id.webview, "field 'mWvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mWvContent = null;
    }
}
