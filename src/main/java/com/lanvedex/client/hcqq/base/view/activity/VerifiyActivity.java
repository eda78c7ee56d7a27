/*
 * Screen where the user enters a phone number, requests a verification code and submits it. The
 * intent's "type" extra chooses the flow: 6 changes the bound phone, 7 is forgotten password, and
 * any other value is registration. Clicks go to a LoginContract.Presenter, which reports back
 * through doAction (step 2 code sent, step 3 phone verified) and complateLoaded. A shared
 * CountDownUtil countdown under the key "VERIFIY_TYPE" runs on a background thread and posts ticks
 * to handler. The counting flag keeps the code button disabled while that countdown runs.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.LoginContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPresenter;

public class VerifiyActivity extends BaseActivity implements LoginContract.View<NullResult>, View.OnClickListener {
    @Bind(R.id.tv_verifiy)
    TextView mTvVerifiy;

    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_verifiy)
    EditText mEtVerifiy;
    @Bind(R.id.tv_rule)
    TextView mTvRule;
    /**
     * Assigned only in setPresenter; initView builds a LoginPresenter with this view, and onClick
     * needs mPresenter already set.
     */
    LoginContract.Presenter mPresenter;
    CountDownUtil countDownUtil;
    /**
     * Read in initParams; a missing extra gives 0, which takes the registration branch everywhere.
     */
    int type;
    /**
     * Set true when a countdown starts and false only when the handler gets the finish message;
     * complateLoaded reads it from a posted runnable to decide whether to re-enable the button.
     */
    volatile boolean counting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_regist;
    }

    @Override
    @OnClick({R.id.btn_submit, R.id.tv_verifiy, R.id.tv_rule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verifiy:// 验证码
                // Disabled before the request so repeated taps send no further requests; either
                // complateLoaded or the countdown finish enables it again.
                mTvVerifiy.setEnabled(false);
                mPresenter.getCode(mEtMobile.getText().toString());
                break;
            case R.id.btn_submit:// 注册
                // The verdict comes back as doAction step 3, which chooses the next screen by
                // type.
                mPresenter.verifiyPhone(mEtMobile.getText().toString(), mEtVerifiy.getText().toString());
                break;
            case R.id.tv_rule:// 内容点击
                Bundle bundle = new Bundle();
                bundle.putString("type", "rule");
                ActivityUtils.startActivity(this, WebActivity.class, bundle);
                break;
        }
    }

    @Override
    public void doAction(int step, String... values) {
        // counting is set before the thread starts, so a complateLoaded arriving meanwhile leaves
        // the button disabled.
        if (step == 2) {// 验证码
            ActivityUtils.toast("验证码已发送");
            counting = true;
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        } else if (step == 3) {// 验证手机号码
            // Only this branch returns RESULT_OK and finishes; the other two flows leave this
            // screen on the back stack under the next one.
            if (type == 6) {// 设置中更改绑定手机,验证成功跳转到新页面编辑信息
                ActivityUtils.startActivity(this, ModifyPhoneActivity.class);
                this.setResult(RESULT_OK);
                this.finish();
            } else if (type == 7) {// 忘记密码验证登录
                Bundle bundle = new Bundle();
                bundle.putString("data", mEtMobile.getText().toString());
                ActivityUtils.startActivity(this, ForgotActivity.class, bundle);
            } else {// 用户注册
                Bundle bundle = new Bundle();
                bundle.putString("data", mEtMobile.getText().toString());
                ActivityUtils.startActivity(this, RegisterActivity.class, bundle);
            }
        }
    }

    @Override
    public void complateLoaded(int step, boolean safe) {
        // Posted to the view so the enable runs on the UI thread whichever thread the presenter
        // calls back on; a running countdown keeps the button disabled.
        mTvVerifiy.post(new Runnable() {
            @Override
            public void run() {
                if (!counting) {
                    mTvVerifiy.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initParams() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        if (type == 6) {// 设置中更改绑定手机
            initToolbar(R.string.setting_information_phone_title);
            // The field is filled with the current user's phone and locked, so the code is
            // requested for the number already bound.
            mEtMobile.setText(UniApplication.getInstance().getUserInfo().getPhone());
            mEtMobile.setEnabled(false);

            mTvRule.setVisibility(View.GONE);
        } else if (type == 7) {
            initToolbar(R.string.login_forgot_lable);
            mTvRule.setVisibility(View.GONE);
        } else {
            initToolbar(R.string.login_regist_title);
            mTvRule.setVisibility(View.VISIBLE);
        }

        // The rule text is set for every type, even when the view is hidden.
        mTvRule.setText(Html.fromHtml(getResources().getString(R.string.login_rule_lable)));

        new LoginPresenter(this);
        countDownUtil = CountDownUtil.getInstance();
        // Registers this activity's handler for the key, so countdown ticks reach this screen's
        // views.
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");

        // A nonzero value means a countdown from an earlier visit is still running in the shared
        // util. The label shows duration minus the count, so 60 and 15 give 45, and a thread is
        // started to keep it ticking.
        if (countDownUtil.getCountDown("VERIFIY_TYPE") != 0) {
            counting = true;
            mTvVerifiy.setEnabled(false);
            mTvVerifiy.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE") + ""));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }
    }

    /**
     * Created without a Looper, so it uses the looper of the thread that builds the activity and
     * its updates run there. Message 0 is a tick and 1 is the end of the countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 验证码倒计时中
                    mTvVerifiy.setEnabled(false);
                    mTvVerifiy.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE") + ""));
                    break;
                case 1:// 验证码完成
                    // Clearing the flag here is what allows later complateLoaded calls to
                    // re-enable the button.
                    counting = false;
                    mTvVerifiy.setEnabled(true);
                    mTvVerifiy.setText(R.string.login_verifiy_tip);
                    break;
            }
        }
    };
}
