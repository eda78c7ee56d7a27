/*
 * Shows a bundled HTML page from the app assets in a WebView with JavaScript enabled, and exposes
 * the activity to page scripts under the name javatojs. Before the view is set up, it reads an
 * optional type string and an optional JSON data string from the launching Intent.
 */
package com.lanvedex.client.hcqq.sign.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SignActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWvContent;
    String type;
    JSONObject object;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_null;
    }

    @Override
    public void initParams() {
        type = getIntent().getStringExtra("type");
        // The data extra is parsed only when present. A string that isn't valid JSON is caught,
        // the stack trace printed, and object stays null.
        if (getIntent().hasExtra("data")) {
            try {
                object = new JSONObject(getIntent().getStringExtra("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        initToolbar().setTitle("返回");
        setStatusColor();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWvContent.getSettings().setJavaScriptEnabled(true);
        mWvContent.addJavascriptInterface(this, "javatojs");
        mWvContent.loadUrl("file:///android_asset/html/activity/activity1.html");
    }
}
