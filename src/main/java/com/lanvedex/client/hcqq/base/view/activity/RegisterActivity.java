/*
 * Registration step that sets a password for a phone number passed in the launching intent under
 * the key "data". Submit hands the phone and both password entries to the LoginContract presenter.
 * The presenter reports back through doAction, and action 4 shows a toast and opens LoginActivity.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.LoginContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPresenter;

@Deprecated
public class RegisterActivity extends BaseActivity implements LoginContract.View<NullResult>, View.OnClickListener {
    @Bind(R.id.et_password) EditText mEtPassword;
    @Bind(R.id.et_repassword) EditText mEtRepassword;

    /**
     * Assigned only in setPresenter. onClick dereferences it, so it must be set before the first
     * submit.
     */
    LoginContract.Presenter mPresenter;
    String phone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_password;
    }

    @Override
    public void initParams() {
        // This is null if the intent carries no "data" extra, and it is passed to regist without a
        // check.
        phone = getIntent().getStringExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.login_regist_title);
        new LoginPresenter(this);
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // No validation happens here; both password strings go to the presenter exactly as
                // typed.
                mPresenter.regist(phone,
                        mEtPassword.getText().toString(),
                        mEtRepassword.getText().toString());
                break;
        }
    }

    @Override
    public void doAction(int doAction, String... holders) {
        // step 4: registration finished
        if(doAction == 4){
            ActivityUtils.toast("注册成功");
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
    }

    @Override
    public void complateLoaded(int defaultAction, boolean isEnd) {

    }

    @Override
    public void setPresenter(LoginContract.Presenter p) {
        this.mPresenter = p;
    }
}
