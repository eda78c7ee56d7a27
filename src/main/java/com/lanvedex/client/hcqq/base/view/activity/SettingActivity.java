package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.UserBean;

/**
 * 设置: opens the password, theme and about screens. Sign-out drops the stored user and returns
 * RESULT_OK to the host (request 11), which then goes back to OptActivity.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_nav_setting);
    }

    @Override
    @OnClick({R.id.tv_setting_password, R.id.tv_setting_bg, R.id.tv_setting_about, R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_password:// 修改密码
                ActivityUtils.startActivity(this, PasswordActivity.class);
                break;
            case R.id.tv_setting_bg:// 主题设置
                ActivityUtils.startActivity(this, ThemeActivity.class);
                break;
            case R.id.tv_setting_about:// 关于我们
                ActivityUtils.startActivity(this, AboutActivity.class);
                break;
            case R.id.btn_logout:// 退出登录
                UserBean.clear();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
