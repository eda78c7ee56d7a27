package com.lanvedex.client.hcqq.base.view.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 发现页面里打开的H5页面: loads the "url" extra in the WebView R.id.webview and offers the page the
 * "javatojs" bridge (onBack, onPay, onPlay, onMenuShare). Subclasses give their own layout (it
 * must hold the same WebView) and override the bridge methods they serve.
 */
public class DissWebActivity extends BaseActivity {

    protected WebView mWebView;

    /**
     * Id of the order paid in this page, reported back to the page by DissWebOrderActivity.
     */
    protected String payId;

    String url;

    ShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diss_web;
    }

    @Override
    public void initParams() {
        // Callers pass either a link already made by makeURLParams or a bare page link; only the
        // bare one gets the user's uid and exam_id added.
        url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url) && !url.contains("uid=")) {
            url = StringUtils.makeURLParams(url);
        }
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(this, "javatojs");
        }
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same routing as the 发现 tab: a link with "is_player" opens the player page,
                // any other link a new web page, which may pay in the page (onPay); the page's
                // own back button closes it (onBack).
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                if (url.contains("is_player")) {
                    ActivityUtils.startActivity(DissWebActivity.this, DissWebVideo2Activity.class, bundle);
                } else {
                    ActivityUtils.startActivity(DissWebActivity.this, DissWebOrderActivity.class, bundle);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                UtilMethod.showProgressDialog(DissWebActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                UtilMethod.dismissProgressDialog(DissWebActivity.this);
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Asks the page to refresh itself (for example after an order was paid in another screen).
     */
    public void refreshView() {
        String jsmethod = "javascript:refreshView()";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(jsmethod, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * 页面返回按钮
     */
    @JavascriptInterface
    public void onBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 页面支付: only the order page (DissWebOrderActivity) pays.
     */
    @JavascriptInterface
    public void onPay(String paystr, String payType, String id, String orderid) {
    }

    /**
     * 页面播放视频: only the player pages (DissWebVideoActivity, DissWebVideo2Activity) play.
     */
    @JavascriptInterface
    public void onPlay(String videoType, String videoUrl, String coverUrl, String isvip, String seconds, String videoId) {
    }

    /**
     * 页面分享: opens the share panel with the page's title, text, link and icon.
     */
    @JavascriptInterface
    public void onMenuShare(final String shareTitle, final String shareContent, final String shareUrl, final String shareIcon) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(DissWebActivity.this);
                }
                shareDialog.show();
                final ShareFragment fragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
                fragment.setShare(shareTitle, shareContent, shareUrl);
                fragment.setMenuListener(new ShareFragment.MenuClickListener() {
                    @Override
                    public void onChoice(SHARE_MEDIA medio) {
                        if (StringUtils.isNotEmpty(shareIcon)) {
                            fragment.getUMWeb().setThumb(new UMImage(DissWebActivity.this, shareIcon));
                        }
                    }
                });
            }
        });
    }
}
