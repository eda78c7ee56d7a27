/*
 * Shows a static about screen. getLayoutId supplies the layout, and initView only sets the toolbar
 * title from a string resource.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;

/**
 * 功能: 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void initView() {
        initToolbar(R.string.about_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

}
