/*
 * Entry screen offering two paths: the login button opens LoginPrimaryActivity and the other
 * button opens RegisterPrimaryActivity. Either path finishes this screen, so back does not return
 * to it. OptActivity$$ViewBinder binds its views and sends clicks from both buttons to onClick.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;

public class OptActivity extends BaseActivity implements View.OnClickListener  {
    @Bind(R.id.iv_bg) ImageView mIvBg;
    @Bind(R.id.btn_login) TextView mBtnLogin;
    @Bind(R.id.btn_casual) TextView mBtnCasual;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_opt;
    }

    @Override
    public void initView() {
        if(!UniApplication.getInstance().hasLogin()){

        }
    }

    @Override
    @OnClick({R.id.btn_login, R.id.btn_casual})
    public void onClick(View view) {
        // Dispatch is by view id, so any other view passed in falls to the empty default and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                ActivityUtils.startActivity(OptActivity.this, LoginPrimaryActivity.class);
                finish();
                break;
            case R.id.btn_casual:
                ActivityUtils.startActivity(OptActivity.this, RegisterPrimaryActivity.class);
                finish();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Back from this screen runs the normal back handling and then ends the whole process, not
        // just this activity.
        super.onBackPressed();
        System.gc();
        System.exit(0);
    }
}
