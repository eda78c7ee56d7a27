/*
 * Changes the account's phone number through a LoginPresenter. The code trigger asks the presenter
 * to send a verification code to the entered number, and submit sends the number together with the
 * code. The presenter answers through doAction, where step 5 means the code was sent and step 6
 * means the change succeeded, and through complateLoaded. A shared CountDownUtil, keyed by
 * "VERIFIY_EDIT_TYPE", runs the resend countdown on a background thread and posts to handler.
 * Message 0 disables the trigger and shows the remaining count, and message 1 re-enables it.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.LoginContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPresenter;

public class ModifyPhoneActivity extends BaseActivity implements LoginContract.View<NullResult>, View.OnClickListener {
	
	@Bind(R.id.tv_verifiy)
	TextView mTvVerifiy;
	@Bind(R.id.et_mobile)
	EditText mEtMobile;
	@Bind(R.id.et_verifiy)
	EditText mEtVerifiy;
	@Bind(R.id.btn_submit)
	TextView mBtnSubmit;
	
	CountDownUtil countDownUtil;
	
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0:
				mTvVerifiy.setEnabled(false);
				// The remaining count is the duration minus the elapsed count; for example, a
				// duration of 60 with 15 elapsed shows 45.
				mTvVerifiy.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), "" + (countDownUtil.getDuration("VERIFIY_EDIT_TYPE") - countDownUtil.getCountDown("VERIFIY_EDIT_TYPE"))));
				break;
			case 1:
				mTvVerifiy.setEnabled(true);
				mTvVerifiy.setText(R.string.login_verifiy_tip);
				break;
			default:
				break;
			}
		}
		
	};

	/**
	 * Assigned only through setPresenter; initView creates the LoginPresenter by passing it this
	 * view.
	 */
	LoginContract.Presenter mPresenter;
	
	@OnClick({ R.id.tv_verifiy, R.id.btn_submit })
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.tv_verifiy:
			// The trigger is disabled at once so it cannot be tapped again while the request is
			// pending; complateLoaded turns it back on.
			mTvVerifiy.setEnabled(false);
			mPresenter.getEditCode(mEtMobile.getText().toString());
			break;
		case R.id.btn_submit:
			mPresenter.editPhone(mEtMobile.getText().toString(), mEtVerifiy.getText().toString());
			break;
		default:
			break;
		}
	}
	
	@Override
	public void doAction(int step, String... p) {
		// Step 5 starts a countdown thread for this key and step 6 closes with RESULT_OK; any
		// other step is ignored.
		if(step == 5){
			ActivityUtils.toast("验证码已发送");
			new Thread(countDownUtil.getRunnable("VERIFIY_EDIT_TYPE")).start();
		}
		else if(step == 6){//修改手机号码成功
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void complateLoaded(int step, boolean con) {
		// Posting to the view runs the re-enable on the UI thread, whichever thread calls
		// complateLoaded.
		mTvVerifiy.post(new Runnable(){

			@Override
			public void run() {
				mTvVerifiy.setEnabled(true);
			}
			
		});
	}

	@Override
	public int getLayoutId() {
		// This screen reuses the activity_sys_regist layout.
		return R.layout.activity_sys_regist;
	}

	@Override
	public void setPresenter(LoginContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	@Override
	public void initView() {
		initToolbar(R.string.setting_information_phone_title);
		mBtnSubmit.setText(R.string.normal_submit);
		
		new LoginPresenter(this);
		
		countDownUtil = CountDownUtil.getInstance();
		countDownUtil.initRunnable(handler, "VERIFIY_EDIT_TYPE");
		// A non-zero count means the shared singleton still has a countdown running from an
		// earlier visit. The trigger then starts disabled with the remaining count, and a new
		// thread carries on the countdown after initRunnable has been given this screen's handler.
		if(countDownUtil.getCountDown("VERIFIY_EDIT_TYPE") != 0){
			mTvVerifiy.setEnabled(false);
			mTvVerifiy.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), "" + (countDownUtil.getDuration("VERIFIY_EDIT_TYPE") - countDownUtil.getCountDown("VERIFIY_EDIT_TYPE"))));
			new Thread(countDownUtil.getRunnable("VERIFIY_EDIT_TYPE")).start();
		}
	}
}
