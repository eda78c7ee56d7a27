/*
 * A WebViewClient whose request interception passes every URL to the default behaviour, so pages
 * load as they would with a plain WebViewClient.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NoAdWebViewClient extends WebViewClient {
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
