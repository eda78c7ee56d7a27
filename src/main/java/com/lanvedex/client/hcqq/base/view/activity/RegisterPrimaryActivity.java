/*
 * Runs the phone registration screen. The user enters a phone number, asks for a verification
 * code, then submits the code with a password. The presenter reports back through complateLoaded
 * on failure and doAction on success; step 2 is the code request and step 4 is registration, which
 * opens the profile screen for a result. Request 12's RESULT_OK reply saves the channel and moves
 * on to the address list. Field checks run through the TipListener callbacks onRegex and onEnter,
 * which enable the buttons, while the code button's resend countdown lives in CountDownUtil under
 * the key VERIFIY_TYPE and reaches the UI through handler.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPrimaryContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPrimaryPresenter;
import com.lanvedex.client.hcqq.base.view.widget.PhoneNumberTextWatcher;
import com.lanvedex.client.hcqq.base.view.widget.TipEditText;

/**
 * 注册
 */
public class RegisterPrimaryActivity extends BaseActivity implements LoginPrimaryContract.View<NullResult>, View.OnClickListener, TipEditText.TipListener {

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
    @Bind(R.id.tv_rule)
    TextView mTvRule;
    @Bind(R.id.sv_body)
    ScrollView mSvBody;
    /**
     * 控制器
     */
    LoginPrimaryContract.Presenter mPresenter;
    /**
     * 倒计时
     */
    CountDownUtil countDownUtil;

    @OnClick({R.id.tv_login, R.id.btn_submit, R.id.tet_code_btn,R.id.tv_rule})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://注册
                // Spaces are stripped from the phone text before both validation and the request,
                // so field formatting never reaches the presenter; code and password are passed as
                // typed.
                if (preparePhone(mTxtPhone.getText().replace(" ", ""), mTxtCode.getText(), mTxtPwd.getText())) {
                    UtilMethod.showProgressDialog(this);
                    mPresenter.registPrimary(mTxtPhone.getText().replace(" ", ""), mTxtCode.getText(), mTxtPwd.getText());
                }
                break;
            case R.id.tet_code_btn://验证码
                // Disabled before validating so a second tap cannot start another request; it is
                // re-enabled right here only when the phone is invalid, otherwise complateLoaded
                // or the handler turns it back on.
                mTxtCodeBtn.setEnabled(false);
                if (prepareCode(mTxtPhone.getText().replace(" ", ""))) {
                    UtilMethod.showProgressDialog(this);
                    mPresenter.getCode(mTxtPhone.getText().replace(" ", ""));
                } else
                    mTxtCodeBtn.setEnabled(true);
                break;
            case R.id.tv_rule:
                /**
                 * 使用Bundle 可以传递一些数据
                 */
                Bundle bundle = new Bundle();
                bundle.putString("type", "rule");
                ActivityUtils.startActivity(this, WebActivity.class, bundle);
                break;
            case R.id.tv_login:
                ActivityUtils.startActivity(this, LoginPrimaryActivity.class);
                // Finishing keeps the register screen off the back stack once the user switches to
                // login.
                finish();
                break;
        }
    }

    /**
     * onActivityResult 是接收来之于另外的 Activity 返回的数据，看是否是你需要的数据
     *
     * @param requestCode 接收的数据来自哪里
     * @param resultCode 请求的意向达到没
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 12 is the request code given in doAction when the profile screen opens, so only
                // that screen's OK reply reaches this branch; other results are ignored.
                case 12://注册完用户信息返回
                    //返回渠道
                    mPresenter.saveChannel(UniApplication.getInstance().getUserInfo().getUserId(), SystemUtil.getAppMetaData(this, "UMENG_CHANNEL"));
                    //跳转
                    ActivityUtils.startActivity(this, AddressListActivity.class);//跳转到添加收货地址。
                    finish();
                    break;
            }
        }
    }

    @Override
    public void setPresenter(LoginPrimaryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * view 刷新
     *
     * @param step
     * @param con
     */
    @Override
    public void complateLoaded(int step, boolean con) {
        // Dismissed first because every reply, success or failure, ends the request whose dialog
        // was shown in onClick.
        UtilMethod.dismissProgressDialog(RegisterPrimaryActivity.this);
        // For the code request the button disabled in onClick is re-enabled so the user can retry,
        // and the server message goes under the code field.
        if (step == 2) {
            mTxtCodeBtn.setEnabled(true);
            mTxtCode.makeError(HandleCode.headerMessage);
        } else if (!con) {
            // For any other failed step, HandleCode.code picks the field: 16 puts the message
            // under the code field, anything else under the phone field.
            if (HandleCode.code == 16)
                mTxtCode.makeError(HandleCode.headerMessage);
            else
                mTxtPhone.makeError(HandleCode.headerMessage);
        }
    }

    @Override
    public void doAction(int step, String... params) {
        UtilMethod.dismissProgressDialog(RegisterPrimaryActivity.this);
        if (step == 2) {
            ActivityUtils.toast("验证码已发送");
            // The runnable registered with handler in initView runs on its own thread, so the
            // count advances off the UI thread while handler applies the label changes.
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        } else if (step == 4) {
            Bundle bundle = new Bundle();
            // Each param is optional: params[0] becomes uid and params[1] path, and a missing one
            // is simply left out of the bundle.
            if (params.length > 0)
                bundle.putString("uid", params[0]);
            if (params.length > 1)
                bundle.putString("path", params[1]);
            ActivityUtils.startActivityForResult(this, RegisterInforPrimaryActivity.class, bundle, 12);

        }
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by opening OptActivity and finishing this screen.
        ActivityUtils.startActivity(this, OptActivity.class);
        finish();
    }

    @Override
    public void initView() {
        initToolbar().setTitle("返回");
        // The presenter is built with this view and not stored here; mPresenter is filled only
        // when setPresenter is called.
        new LoginPrimaryPresenter(this);
        setStatusColor();
        // The countdown state is held in CountDownUtil rather than in this activity, so a
        // countdown started before the screen was reopened is picked up and resumed here.
        countDownUtil = CountDownUtil.getInstance();
        // handler is a field initializer, so it already exists when initView passes it here.
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");
        if (countDownUtil.getCountDown("VERIFIY_TYPE") != 0) {
            mTxtCodeBtn.setEnabled(false);
            // The label shows duration minus the current count; for example, a duration of 60 with
            // a count of 15 shows 45.
            mTxtCodeBtn.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE") + ""));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }
        mTvRule.setText(Html.fromHtml(getResources().getString(R.string.login_rule_lable)));
        mTvRule.requestFocus();
        mTxtPhone.setmListener(this);
        //设置电话号码格式
        new PhoneNumberTextWatcher(mTxtPhone.getView());
        mTxtPhone.getView().setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filter = new InputFilter[1];
        // The 13-character limit counts any spaces in the field, since they are only stripped when
        // the number is read.
        filter[0] = new InputFilter.LengthFilter(13);
        mTxtPhone.getView().setFilters(filter);

        mTxtCode.setmListener(this);
        InputFilter[] filter2 = new InputFilter[1];
        filter2[0] = new InputFilter.LengthFilter(6);
        mTxtCode.getView().setFilters(filter2);

        mTxtPwd.setmListener(this);
        // The text class is combined with the password variation so the input is masked; the
        // variation alone sets no input class.
        mTxtPwd.getView().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        InputFilter[] filter3 = new InputFilter[1];
        filter3[0] = new InputFilter.LengthFilter(20);
        mTxtPwd.getView().setFilters(filter3);

        mTxtCodeBtn.setEditable(false);
        // The code button starts disabled and not editable; onEnter or onRegex enables it for the
        // phone field, and only when no countdown is running.
        mTxtCodeBtn.setEnabled(false);
        mTxtCodeBtn.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        /**
         * 触摸输入框时滚动到最下面
         */
        mTxtPhone.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places the cursor as usual.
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
        // ADJUST_RESIZE shrinks the window for the keyboard, which is why changeScrollView waits
        // before scrolling down.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void changeScrollView() {
        Handler handler = new Handler();
        // The 300 ms delay lets the resized layout settle; scrolling by the view's own height
        // overshoots, and ScrollView clamps it to the bottom.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, mSvBody.getHeight());
            }
        }, 300);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_regist_primary;
    }

    @Override
    public void onEnter(View v, String text) {
        if (v.getId() == R.id.tet_phone) {
            mTxtCodeBtn.setEnabled(countDownUtil.getCountDown("VERIFIY_TYPE") == 0);
            if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0)
                mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
            mTxtCodeBtn.makeText();

        }
        // Submit is enabled only while all three fields report a correct state, so any field
        // turning invalid disables it again.
        if (mTxtPhone.isRight() && mTxtCode.isRight() && mTxtPwd.isRight())
            mBtnSubmit.setEnabled(true);
        else
            mBtnSubmit.setEnabled(false);
    }

    @Override
    public boolean onRegex(View v, String text) throws RegexException {
        if (v.getId() == R.id.tet_phone) {
            // Each failure throws RegexException carrying the text to show; reaching the final
            // return true means the text passed.
            if (!RegexUtil.isPhone(text.replace(" ", "")))
                throw new RegexException("请输入正确的电话号码。");
            mTxtCodeBtn.setEnabled(countDownUtil.getCountDown("VERIFIY_TYPE") == 0);
            if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0)
                mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
            mTxtCodeBtn.makeText();
        } else if (v.getId() == R.id.tet_code) {
            if (StringUtils.isEmpty(text))
                throw new RegexException("请输入验证码。");
        } else if (v.getId() == R.id.tet_pwd) {
            if (StringUtils.isEmpty(text))
                throw new RegexException("请输入密码。");
            else if (!RegexUtil.checkPwd(text, 20, 8))
                throw new RegexException("请输入8~20位包含字母和数字的密码。");

        }
        return true;
    }

    /**
     * 验证码
     *
     * @param uphone
     * @return
     */
    boolean prepareCode(String uphone) {
        boolean valid = true;
        if (!RegexUtil.isPhone(uphone)) {
            mTxtPhone.makeError("请输入正确的电话号码。");
            valid = false;
        }
        return valid;
    }


    /**
     * 注册
     *
     * @param uphone
     * @param code
     * @param pwd
     * @return
     */
    boolean preparePhone(String uphone, String code, String pwd) {
        boolean valid = false;
        // Checks run in order and stop at the first failure, so only one field shows an error per
        // submit.
        if (!RegexUtil.isPhone(uphone)) {
            mTxtPhone.makeError("请输入正确的电话号码。");
        } else if (StringUtils.isEmpty(code)) {
            mTxtCode.makeError("请输入验证码。");
        } else if (!RegexUtil.checkPwd(pwd, 20, 8)) {
            mTxtPwd.makeError("请输入8~20位包含字母和数字的密码。。");
        } else
            valid = true;
        return valid;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // While counting, the label is refreshed with the same duration-minus-count
                // formula used in initView.
                case 0://倒计时中
                    mTxtCodeBtn.setEnabled(false);
                    mTxtCodeBtn.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE")) + ""));
                    break;
                // When the countdown ends, the button is re-enabled and its normal label is
                // restored.
                case 1://倒计时结束
                    mTxtCodeBtn.setEnabled(true);
                    mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
                    break;
            }
        }
    };

}
