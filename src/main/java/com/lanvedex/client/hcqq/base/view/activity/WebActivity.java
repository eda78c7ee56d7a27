/*
 * Shows a bundled HTML page in a WebView and exposes this activity to the page's JavaScript as
 * "javatojs". The three getters supply title, date and body according to the "type" extra.
 * "message" reads fields of the JSON passed in "data", "rule" uses the agreement strings, and any
 * other value uses the about strings. onCreate uses mWvContent and type after super.onCreate
 * returns, so both must be set by then.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWvContent;

    String type;

    JSONObject object;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initParams() {
        type = getIntent().getStringExtra("type");

        if (getIntent().hasExtra("data")) {
            try {
                // Invalid JSON only prints the trace and leaves object null, so the message
                // getters then return an empty string.
                object = new JSONObject(getIntent().getStringExtra("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        if ("message".equals(type)) {
            initToolbar(R.string.host_nav_message);
        } else if ("rule".equals(type)) {
            initToolbar("注册协议");
        } else
            initToolbar(R.string.about_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWvContent.getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface can be called from the page under this name.
        mWvContent.addJavascriptInterface(this, "javatojs");

        // Only "rule" gets rule.html; messages and the about page share private.html.
        if ("rule".equals(type)) {
            mWvContent.loadUrl("file:///android_asset/html/rule.html");
        } else
            mWvContent.loadUrl("file:///android_asset/html/private.html");
    }

    @JavascriptInterface
    public String getPrivate() {
        if ("message".equals(type)) {
            return object == null ? "" : object.optString("content");
        } else if ("rule".equals(type)) {
            return getResources().getString(R.string.rule_content);
        } else
            return getResources().getString(R.string.about_content);
    }

    @JavascriptInterface
    public String getDate() {
        if ("message".equals(type)) {
            return object == null ? "" : object.optString("create_date");
        } else
            return "";
    }

    @JavascriptInterface
    public String getTitles() {
        if ("message".equals(type)) {
            return object == null ? "" : object.optString("head");
        } else if ("rule".equals(type)) {
            return getResources().getString(R.string.rule_title);
        } else
            return getResources().getString(R.string.about_title);
    }
}
