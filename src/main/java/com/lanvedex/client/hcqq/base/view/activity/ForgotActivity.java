/*
 * Lets a user set a new password for the phone number passed in the intent extra "data", working
 * through a LoginContract presenter. Submit passes the phone and both password entries to
 * resetPwd. A doAction callback with step 7 shows a toast and opens LoginActivity.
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
public class ForgotActivity extends BaseActivity implements LoginContract.View<NullResult>, View.OnClickListener{
   @Bind(R.id.et_password) EditText mEtPassword;
   @Bind(R.id.et_repassword) EditText mEtRepassword;
   LoginContract.Presenter mPresenter;
   String phone;

   @OnClick({
       R.id.btn_submit
   })
   @Override public void onClick(View view) {
      switch (view.getId()) {
         case R.id.btn_submit:
            // Nothing is checked here; both raw entries go to resetPwd.
            mPresenter.resetPwd(phone, mEtPassword.getText().toString(), mEtRepassword.getText().toString());
            break;
         default:
            break;
      }
   }

   @Override public void doAction(int step, String... params) {
      if(step == 7){//忘记密码成功
         ActivityUtils.toast("密码设置成功");
         ActivityUtils.startActivity(this, LoginActivity.class);
      }
   }

   @Override public void complateLoaded(int target, boolean adapterIsEmpty) {

   }

   /**
    * mPresenter is assigned only here, so onClick depends on this call having been made before the
    * first tap.
    */
   @Override public void setPresenter(LoginContract.Presenter presenter) {
      mPresenter = presenter;
   }

   @Override public void initParams() {
      phone = getIntent().getStringExtra("data");
   }

   @Override public void initView() {
      initToolbar(R.string.login_forgot_lable);
      // The instance is not kept; the activity reaches it only through setPresenter.
      new LoginPresenter(this);
   }

   @Override public int getLayoutId() {
      return R.layout.activity_sys_password;
   }
}
