/*
 * Shows the bundled client.html page in a WebView with JavaScript enabled, using the activity_web
 * layout that WebActivity also uses. initParams keeps the "data" extra in url.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

public class WebSocketActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWvContent;

    String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initParams() {
        url = getIntent().getStringExtra("data");
    }

    protected void initTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JavaScript is enabled before loadUrl, so the page's scripts run from the first load.
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.loadUrl("file:///android_asset/html/client.html");
    }
}
