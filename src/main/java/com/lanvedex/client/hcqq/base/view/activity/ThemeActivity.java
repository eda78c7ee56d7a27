/*
 * Shows a theme-setting screen whose background image takes the application's current theme color.
 * The color is read once in initView and read again each time the theme view reports a click, so
 * whatever color the application holds after that click is shown without reopening the screen.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.learn.view.widget.theme.ThemeView;

/**
 * 主题设置
 */
public class ThemeActivity extends BaseActivity {
    @Bind(R.id.theme)
    ThemeView themeView;

    @Bind(R.id.iv_bg)
    ImageView mIvBg;

    @Override
    public void initView() {
        initToolbar(R.string.setting_bg);
        mIvBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());

        themeView.setmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }
}
