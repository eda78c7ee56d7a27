/*
 * Runs the reset-password screen, where the user enters a phone number, requests a verification
 * code, then submits the code with a new password. Fields are checked as the user types through
 * the TipEditText callbacks onRegex and onEnter. Clicks are checked again by prepareCode or
 * preparePhone before the presenter is called, and the presenter answers through doAction and
 * complateLoaded. A shared CountDownUtil entry under "VERIFIY_TYPE" drives the code button's
 * countdown label through handler.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.CountDownUtil;
import com.lanvedex.client.core.utils.RegexUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPrimaryContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPrimaryPresenter;
import com.lanvedex.client.hcqq.base.view.widget.PhoneNumberTextWatcher;
import com.lanvedex.client.hcqq.base.view.widget.TipEditText;

/**
 * 找回密码
 */

public class ForgotPrimaryActivity extends BaseActivity implements LoginPrimaryContract.View<NullResult>, View.OnClickListener, TipEditText.TipListener {
    @Bind(R.id.tet_phone)
    TipEditText mTxtPhone;
    @Bind(R.id.tet_code)
    TipEditText mTxtCode;
    @Bind(R.id.tet_code_btn)
    TipEditText mTxtCodeBtn;
    @Bind(R.id.tet_pwd)
    TipEditText mTxtPwd;
    @Bind(R.id.btn_submit)
    TextView mBtnSubmit;
    @Bind(R.id.sv_body)
    ScrollView mSvBody;
    /**
     * Assigned only in setPresenter; onClick calls it, so a presenter must be set before either
     * button is tapped.
     */
    LoginPrimaryContract.Presenter mPresenter;
    String phone;
    CountDownUtil countDownUtil;

    /**
     * Message 0 shows the remaining count and keeps the code button disabled; message 1 restores
     * the request label and re-enables the button. This is the handler given to
     * countDownUtil.initRunnable.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case (0):
                    mTxtCodeBtn.setEnabled(false);
                    // The number shown is duration minus current count; for example, a duration of
                    // 60 and a count of 15 shows 45.
                    mTxtCodeBtn.setText(String.format(
                            getResources().getString(R.string.login_verifiy_reciprocal),
                            countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE") + ""
                    ));
                    break;
                case (1):
                    mTxtCodeBtn.setEnabled(true);
                    mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
                    break;
            }
        }
    };

    @Override
    @OnClick({R.id.btn_submit, R.id.tet_code_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (preparePhone(
                        mTxtPhone.getText().replace(" ", ""),
                        mTxtCode.getText(),
                        mTxtPwd.getText()
                )) {
                    UtilMethod.showProgressDialog(this);
                    mPresenter.resetPwdNew(
                            mTxtPhone.getText().replace(" ", ""),
                            mTxtPwd.getText().toString(),
                            mTxtCode.getText().toString()
                    );
                }
                break;
            case R.id.tet_code_btn:
                // Disabling the button first keeps a second tap from sending another request. It
                // is re-enabled here when the phone is invalid, or in complateLoaded when step 2
                // comes back.
                mTxtCodeBtn.setEnabled(false);
                if (prepareCode(
                        mTxtPhone.getText().replace(" ", "")
                )) {
                    UtilMethod.showProgressDialog(this);
                    mPresenter.getCode(mTxtPhone.getText().replace(" ", ""));
                } else {
                    mTxtCodeBtn.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Step 2 confirms the code was sent and starts the countdown thread that relabels the button.
     * Step 7 announces the new password and leaves through onBackPressed.
     */
    @Override
    public void doAction(int step, String... params) {
        UtilMethod.dismissProgressDialog(this);
        if (step == 2) {
            /**
             * 验证码
             */
            ActivityUtils.toast("验证码已发送");
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }
        if (step == 7) {
            ActivityUtils.toast("密码设置成功");
            onBackPressed();
        }
    }

    /**
     * Step 2 re-enables the code button whatever succeeded is, and shows the header message on the
     * code field. For other steps only a failure is shown: HandleCode.code 16 puts it on the code
     * field, and any other code on the phone field.
     */
    @Override
    public void complateLoaded(int step, boolean succeeded) {
        UtilMethod.dismissProgressDialog(this);
        if (step == 2) {
            /**
             * 验证码
             */
            mTxtCodeBtn.setEnabled(true);
            mTxtCode.makeError(HandleCode.headerMessage);
        } else {
            if (succeeded == false) {
                if (HandleCode.code == 16) {
                    mTxtCode.makeError(HandleCode.headerMessage);
                } else {
                    mTxtPhone.makeError(HandleCode.headerMessage);
                }
            }
        }
    }

    @Override
    public void setPresenter(LoginPrimaryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Back always opens LoginPrimaryActivity and closes this screen, so the login screen appears
     * instead of whatever came before.
     */
    @Override
    public void onBackPressed() {
        ActivityUtils.startActivity(this, LoginPrimaryActivity.class);
        finish();
    }

    @Override
    public void initParams() {
        phone = getIntent().getStringExtra("data");
    }

    @Override
    public void initView() {
        initToolbar().setTitle("返回");
        new LoginPrimaryPresenter(this);
        // CountDownUtil is shared, so a countdown started on an earlier visit is still running
        // here; initRunnable gives it this activity's handler before any thread starts.
        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");
        // A nonzero count means a countdown is in progress, so the button starts disabled with the
        // remaining number and a new thread resumes the ticking.
        if (countDownUtil.getCountDown("VERIFIY_TYPE") != 0) {
            mTxtCodeBtn.setEnabled(false);
            mTxtCodeBtn.setText(String.format(
                    getResources().getString(R.string.login_verifiy_reciprocal),
                    countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE") + ""
            ));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }
        mTxtPhone.setmListener(this);
        new PhoneNumberTextWatcher(mTxtPhone.getView());
        mTxtPhone.getView().setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters leaves room for spaces beside the digits; spaces are stripped wherever the
        // phone text is read.
        mTxtPhone.getView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        mTxtCode.setmListener(this);
        mTxtCode.getView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mTxtPwd.setmListener(this);
        mTxtPwd.getView().setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTxtPwd.getView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // The code TipEditText acts as a button: it is not editable, it does not pass focus to its
        // children, and it stays disabled until the phone passes onRegex or onEnter.
        mTxtCodeBtn.setEditable(false);
        mTxtCodeBtn.setEnabled(false);
        mTxtCodeBtn.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Each touch listener returns false, so the touch still reaches the field for focus and
        // cursor placement.
        mTxtPhone.getView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });
        mTxtPwd.getView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });
        mTxtCode.getView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void changeScrollView() {
        // The 300 ms delay lets the keyboard resize the window first; scrolling to the view's
        // height moves the ScrollView as far down as it can go.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mSvBody.scrollTo(0, mSvBody.getHeight());
            }
        }, 300L);
    }

    /**
     * For the phone field, the label is reset only when no countdown runs, so a running count is
     * not overwritten. Submit stays enabled only while all three fields report isRight.
     */
    @Override
    public void onEnter(View v, String text) {
        if (v.getId() == R.id.tet_phone) {
            mTxtCodeBtn.setEnabled(true);
            if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0) {
                mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
            }
            mTxtCodeBtn.makeText();
        }
        if (mTxtPhone.isRight() && mTxtCode.isRight() && mTxtPwd.isRight()) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    /**
     * An invalid input throws RegexException carrying the message to show; otherwise this returns
     * true, and views other than the three listed always pass. The password bounds 20 and 8 match
     * the message and the length filter.
     */
    @Override
    public boolean onRegex(View v, String text) throws RegexException {
        if (v.getId() == R.id.tet_phone) {
            if (RegexUtil.isPhone(text.replace(" ", "")) == false) {
                throw new RegexException("请输入正确的电话号码。");
            } else {
                mTxtCodeBtn.setEnabled(true);
                if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0) {
                    mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
                }
                mTxtCodeBtn.makeText();
            }
        } else if (v.getId() == R.id.tet_code) {
            if (StringUtils.isEmpty(text)) {
                throw new RegexException("请输入验证码。");
            }
        } else if (v.getId() == R.id.tet_pwd) {
            if (StringUtils.isEmpty(text)) {
                throw new RegexException("请输入密码。");
            } else {
                if (RegexUtil.checkPwd(text, 20, 8)) {
                } else {
                    throw new RegexException("请输入8~20位包含字母和数字的密码。");
                }
            }

        }
        return true;
    }

    /**
     * Only the phone is checked before a code request; on failure the error shows on the phone
     * field and no request is sent.
     */
    boolean prepareCode(String uphone) {
        boolean rsType = false;
        if (RegexUtil.isPhone(uphone) == false) {
            mTxtPhone.makeError("请输入正确的电话号码。");
        } else {
            rsType = true;
        }
        return rsType;
    }


    /**
     * Checks stop at the first failure, so only one error shows at a time; for example, an empty
     * code with a short password reports only the code error.
     */
    boolean preparePhone(String uphone, String code, String pwd) {
        boolean rsType = false;
        if (RegexUtil.isPhone(uphone) == false) {
            mTxtPhone.makeError("请输入正确的电话号码。");
        } else if (StringUtils.isEmpty(code)) {
            mTxtCode.makeError("请输入验证码。");
        } else if (RegexUtil.checkPwd(pwd, 20, 8) == false) {
            mTxtPwd.makeError("请输入8~20位包含字母和数字的密码。");
        } else {
            rsType = true;
        }
        return rsType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_password_primary;
    }
}
