/*
 * Hosts a web page inside a tab fragment. It shows a loading view while a page loads and an empty
 * retry view if the load fails. initView configures the WebView and installs two clients: a
 * WebViewClient that tracks failure in the shared loadError flag, and a WebChromeClient that also
 * sets that flag from the page title. It then loads the start URL built by
 * StringUtils.makeURLParams. Every link the page follows is opened in a separate activity rather
 * than inside this WebView. A receiver registered in onActivityCreated and removed in onDestroy
 * reloads the start page, and onResume asks the page to run refreshView.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseLazyFragment;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebVideo2Activity;
import com.lanvedex.client.hcqq.base.view.widget.EmptyView;

import java.io.File;

public class DissMainFragment extends BaseLazyFragment implements View.OnClickListener{
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Tapping the empty view retries by reloading the current page, which runs the onPageStarted
     * and onPageFinished cycle again.
     */
    @Override
    @OnClick({R.id.lyt_empty})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lyt_empty:
                mWebView.reload();
                break;
        }
    }


    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Creates the fragment with an empty argument Bundle; nothing here reads any arguments.
     */
    public static DissMainFragment getInstance(){
        DissMainFragment fragment = new DissMainFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Bind(R.id.lyt_empty)
    EmptyView mEmpty;
    @Bind(R.id.lyt_loading)
    View mLoading;
    @Override
    public void initView() {

        initToolbar("发现");
        // The empty view gets its network-error text and image before any load, because
        // onPageFinished only toggles its visibility.
        mEmpty.setText(R.string.net_empyt);
        mEmpty.setImage(R.mipmap.empty_net);

        // JavaScript must be enabled for the page to run and for onResume's refreshView call to
        // have any effect.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts see this fragment as "javatojs". The interface is registered only on API 17
        // and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(this, "javatojs");
        }
        // LOAD_NO_CACHE makes every load fetch from the network, so a load with no connection
        // fails and ends with the empty view.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                if(url.contains("is_player")){
                    ActivityUtils.startActivity(getActivity(), DissWebVideo2Activity.class,bundle);
                }else {
                    ActivityUtils.startActivity(getActivity(), DissWebActivity.class, bundle);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadError = false;
                mLoading.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.INVISIBLE);
                mWebView.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mLoading.setVisibility(View.GONE);
                if(!loadError) {
                    mEmpty.setVisibility(View.INVISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                }else{
                    mEmpty.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.INVISIBLE);
                }

            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError=true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (title.toLowerCase().contains("error")) {
                        loadError = true;
                    }
                }
            }
        });

        // subReceiver builds the same address, so the two must be changed together.
        String url = StringUtils.makeURLParams("http://app.example/live/pages/index/index.html");
        mWebView.loadUrl(url);


    }

    /**
     * Shared by both clients for the load in progress; only onPageStarted clears it.
     */
    boolean loadError;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_diss_main;
    }
    ActionBar actionBar;

    /**
     * Makes the activity's fragment_toolbar the support action bar and hides its title and up
     * arrow. The cast requires the host to be an AppCompatActivity.
     */
    public Toolbar initToolbar() {
        AppCompatActivity mAppCompatActivity = (AppCompatActivity) getActivity();
        Toolbar toolbar = (Toolbar) mAppCompatActivity.findViewById(R.id.fragment_toolbar);
        mAppCompatActivity.setSupportActionBar(toolbar);
        actionBar = mAppCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        return toolbar;
    }



    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir!= null && dir.isDirectory()) {
            try {
                for (File child:dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    /**
     * Any broadcast that matches the filter reloads the start page from scratch and discards
     * whatever page is showing.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = StringUtils.makeURLParams("http://app.example/live/pages/index/index.html");
            mWebView.loadUrl(url);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated. Both go through getActivity(), so
        // they must refer to the same activity.
        getActivity().unregisterReceiver(subReceiver);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The receiver is registered each time the fragment's activity is created and removed only
        // in onDestroy.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.ectc.client.hcqq.subject.change"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the page's refreshView function every time the fragment resumes. Below KitKat
        // nothing is sent.
        String jsmethod= "javascript:refreshView()";
        jsmethod=String.format(jsmethod);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(jsmethod, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //此处为 js 返回的结果
                }
            });
        }
    }
}
