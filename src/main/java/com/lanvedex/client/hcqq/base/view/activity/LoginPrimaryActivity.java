/*
 * Login screen that signs the user in with a phone number plus either an SMS code or a password.
 * The adapter's selected type, "1" or "2", decides which input row is visible, which fields are
 * validated and which secret goes to presenter.login. TipEditText callbacks onRegex and onEnter
 * validate input and enable the code and submit buttons. The presenter reports failures through
 * complateLoaded and successes through doAction, both keyed by a step number. A countdown entry
 * named "VERIFIY_TYPE" in CountDownUtil drives the resend label through messages to handler, and
 * is resumed in initView if it is still running.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerChoiceTypeAdapter;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPrimaryContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPrimaryPresenter;
import com.lanvedex.client.hcqq.base.view.widget.PhoneNumberTextWatcher;
import com.lanvedex.client.hcqq.base.view.widget.TipEditText;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginPrimaryActivity extends BaseActivity implements LoginPrimaryContract.View<NullResult>, View.OnClickListener, TipEditText.TipListener {

    /**
     * These view fields are filled by the view binder and set back to null on unbind.
     */
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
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
     * getType returns the selected login type; only "1" (code) and "2" (password) are handled, and
     * any other value makes submit do nothing.
     */
    RecyclerChoiceTypeAdapter mAdapter;
    /**
     * Assigned only in setPresenter; the presenter built in initView is not stored directly here.
     */
    LoginPrimaryContract.Presenter mPresenter;

    CountDownUtil countDownUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_login_primary;
    }

    @Override
    @OnClick({R.id.tet_code_btn, R.id.btn_submit, R.id.tv_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tet_code_btn:
                // The button is disabled before validation so repeated taps do not send several
                // requests. It is re-enabled here if the phone is invalid, or in complateLoaded
                // when the code request fails.
                mTxtCodeBtn.setEnabled(false);
                // Spaces are stripped before validating and before sending, because the phone
                // field's text can contain them.
                if (prepareCode(mTxtPhone.getText().replace(" ", ""))) {
                    //准备获取验证码
                    UtilMethod.showProgressDialog(this);
                    mPresenter.getCode(mTxtPhone.getText().replace(" ", ""));
                } else {
                    mTxtCodeBtn.setEnabled(true);
                }
                break;
            case R.id.btn_submit:
                //准备登录
                switch (mAdapter.getType()) {
                    case "1":
                        // The phone and code are re-checked on submit, since the submit button
                        // could have been enabled before a later edit.
                        if (preparePhone(mTxtPhone.getText().replace(" ", ""), mTxtCode.getText(), mAdapter.getType())) {
                            UtilMethod.showProgressDialog(this);
                            mPresenter.login(mTxtPhone.getText().toString().replace(" ", ""), mTxtCode.getText().toString(), mAdapter.getType());
                        }
                        break;
                    case "2":
                        // In password mode the password takes the secret slot that holds the SMS
                        // code in mode "1".
                        if (preparePhone(mTxtPhone.getText().replace(" ", ""), mTxtPwd.getText(), mAdapter.getType())) {
                            UtilMethod.showProgressDialog(this);
                            mPresenter.login(mTxtPhone.getText().toString().replace(" ", ""), mTxtPwd.getText().toString(), mAdapter.getType());
                        }
                        break;
                }
                break;
            case R.id.tv_reset:
                //重设密码
                ActivityUtils.startActivity(this, ForgotPrimaryActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        initToolbar().setTitle("返回");

        new LoginPrimaryPresenter(this);
        setStatusColor();

        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.initRunnable(handler, "VERIFIY_TYPE");

        // A countdown left nonzero from an earlier visit is resumed. The label shows duration
        // minus countdown: with a duration of 60 and a countdown of 15 it shows 45. The runnable
        // runs on a new thread and posts its ticks to handler.
        if (countDownUtil.getCountDown("VERIFIY_TYPE") != 0) {
            mTxtCodeBtn.setEnabled(false);
            mTxtCodeBtn.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE")) + ""));
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();
        }


        // Two options are built, password ("2") listed first and code ("1") second. Their ids are
        // the same strings getType returns and the switches below test.
        List<HashMap<String, String>> mDatas = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "2");
        map.put("desc", getResources().getString(R.string.login_type_pwd));
        mDatas.add(map);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("id", "1");
        map1.put("desc", getResources().getString(R.string.login_type_code));
        mDatas.add(map1);

        mAdapter = new RecyclerChoiceTypeAdapter(this, mDatas);
        // The two-column grid places the two options side by side.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 10), SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(mAdapter);

        mTxtPhone.setmListener(this);
        new PhoneNumberTextWatcher(mTxtPhone.getView());
        mTxtPhone.getView().setInputType(InputType.TYPE_CLASS_PHONE);

        // setFilters replaces the field's filter array. The limits are 13 characters for the
        // phone, 6 for the code and 20 for the password.
        mTxtPhone.getView().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(13)});

        mTxtCode.setmListener(this);

        mTxtCode.getView().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)});


        mTxtPwd.setmListener(this);
        mTxtPwd.getView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The limit of 20 matches the upper bound passed to checkPwd.
        mTxtPwd.getView().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20)});


        // The code button starts disabled and becomes enabled once onEnter or onRegex handles the
        // phone field.
        mTxtCodeBtn.setEditable(false);
        mTxtCodeBtn.setEnabled(false);

        // Blocking descendant focus keeps the inner editor from taking focus, so the view behaves
        // as a button.
        mTxtCodeBtn.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Switching type shows only the matching input row and resets the hints on both secret
        // fields. Submit is then disabled until onEnter checks the fields again, and focus moves
        // to the list away from the hidden field.
        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(View view, int position, HashMap<String, String> data) {
                switch (data.get("id")) {
                    case "2":
                        findViewById(R.id.lyt_code).setVisibility(View.GONE);
                        mTxtPwd.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        findViewById(R.id.lyt_code).setVisibility(View.VISIBLE);
                        mTxtPwd.setVisibility(View.GONE);
                        break;
                }
                mTxtCode.makeHint();
                mTxtPwd.makeHint();
                mBtnSubmit.setEnabled(false);
                mRecyclerView.requestFocus();

            }
        });


        // Each touch schedules a delayed scroll. Returning false lets the touch still reach the
        // edit text.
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

        // The keyboard starts hidden and the window resizes when it appears. That resize is what
        // changeScrollView waits for before scrolling.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }


    public void changeScrollView() {
        // The 300 ms delay gives the resized layout time to settle. Scrolling to the view's height
        // as y goes to the bottom, because ScrollView clamps scrollTo to its maximum scroll.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvBody.scrollTo(0, mSvBody.getHeight());
            }
        }, 300);

    }

    /**
     * The handler is created during field initialisation on the main thread, so handleMessage
     * updates views on the UI thread even though the countdown runnable runs on a worker thread.
     * what 0 is a tick that refreshes the remaining time; what 1 ends the countdown and re-enables
     * the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mTxtCodeBtn.setEnabled(false);
                    mTxtCodeBtn.setText(String.format(getResources().getString(R.string.login_verifiy_reciprocal), (countDownUtil.getDuration("VERIFIY_TYPE") - countDownUtil.getCountDown("VERIFIY_TYPE")) + ""));

                    break;
                case 1:
                    mTxtCodeBtn.setEnabled(true);
                    mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onEnter(View v, String text) {
        // When the phone field reports, the code button is enabled. Its label is reset to the
        // prompt only when no countdown is running, so a running countdown keeps its
        // remaining-time text.
        if (v.getId() == R.id.tet_phone) {
            mTxtCodeBtn.setEnabled(true);
            if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0) {
                mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
            }
            mTxtCodeBtn.makeText();
        }

        // Submit is enabled only when the phone and the secret field for the current type both
        // report isRight.
        switch (mAdapter.getType()) {
            case "1":
                if (mTxtPhone.isRight() && mTxtCode.isRight()) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
                break;
            case "2":
                if (mTxtPhone.isRight() && mTxtPwd.isRight()) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public boolean onRegex(View v, String text) throws RegexException {

        // Throwing RegexException rejects the text with that message, and returning true accepts
        // it. The code field is only checked for being empty. The password must also pass checkPwd
        // with a maximum of 20 and a minimum of 8.
        if (v.getId() == R.id.tet_phone) {
            if (!RegexUtil.isPhone(text.replace(" ", ""))) {
                throw new RegexException("请输入正确的电话号码。");
            } else {
                mTxtCodeBtn.setEnabled(true);
                if (countDownUtil.getCountDown("VERIFIY_TYPE") == 0) {
                    mTxtCodeBtn.setText(getResources().getString(R.string.login_verifiy_tip));
                }
                mTxtCodeBtn.makeText();
            }

        } else if (v.getId() == R.id.tet_code && StringUtils.isEmpty(text)) {
            throw new RegexException("请输入验证码。");
        } else if (v.getId() == R.id.tet_pwd) {
            if (StringUtils.isEmpty(text)) {
                throw new RegexException("请输入密码。");
            } else if (v.getId() == R.id.tet_pwd && !RegexUtil.checkPwd(text, 20, 8)) {
                throw new RegexException("请输入8~20位包含字母和数字的密码。");
            }

        }

        return true;
    }


    @Override
    public void setPresenter(LoginPrimaryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void complateLoaded(int step, boolean isComplate) {
        // The progress dialog is dismissed first for every result.
        UtilMethod.dismissProgressDialog(this);
        // Step 2 is the code request: the button is re-enabled and the server's message appears
        // under the code field. For other failed steps, code 16 puts the message on the code field
        // and anything else puts it on the phone field.
        if (step == 2) {
            mTxtCodeBtn.setEnabled(true);
            mTxtCode.makeError(HandleCode.headerMessage);
        } else if (!isComplate) {
            if (HandleCode.code == 16) {
                mTxtCode.makeError(HandleCode.headerMessage);
            } else {
                mTxtPhone.makeError(HandleCode.headerMessage);
            }
        }
    }

    @Override
    public void doAction(int step, String... args) {
        UtilMethod.dismissProgressDialog(this);
        // A successful code request starts the countdown thread, which posts what 0 and what 1 to
        // handler.
        if (step == 2) {
            //发送验证码
            ActivityUtils.toast("验证码已发送");
            new Thread(countDownUtil.getRunnable("VERIFIY_TYPE")).start();

        } else if (step == 1) {
            //登录流程
            if (!UniApplication.getInstance().hasSubject()) {
                ActivityUtils.startActivity(this, AddressListActivity.class);
            } else {
                ActivityUtils.startActivity(this, HostPrimaryActivity.class);
            }
            finish();
        } else if (step == 8) {
            // A user with no nickname is sent to the profile form with request code 12, and this
            // activity stays open to receive the result.
            if (StringUtils.isNotEmpty(UniApplication.getInstance().getUserInfo().getNick())) {
                if (!UniApplication.getInstance().hasSubject()) {
                    ActivityUtils.startActivity(this, AddressListActivity.class);
                } else {
                    ActivityUtils.startActivity(this, HostPrimaryActivity.class);
                }
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("uid", UniApplication.getInstance().getUserInfo().getUserId());
                bundle.putString("path", UniApplication.getInstance().getUserInfo().getHead());
                ActivityUtils.startActivityForResult(this, RegisterInforPrimaryActivity.class, bundle, 12);

            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 12 is handled. It saves the channel read from manifest
        // meta-data, then opens the address list and finishes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12:
                    mPresenter.saveChannel(UniApplication.getInstance().getUserInfo().getUserId(), SystemUtil.getAppMetaData(this, "UMENG_CHANNEL"));
                    ActivityUtils.startActivity(this, AddressListActivity.class);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens OptActivity and finishes this screen instead of returning to the previous
        // one.
        ActivityUtils.startActivity(this, OptActivity.class);
        finish();
    }

    /**
     * Only the phone is checked here; on failure the error is shown on the phone field.
     */
    boolean prepareCode(String uphone) {
        boolean valid = true;

        if (!RegexUtil.isPhone(uphone)) {
            valid = false;
            mTxtPhone.makeError("请输入正确的电话号码。");
        }

        return valid;
    }


    /**
     * Only the first failing check is reported: a bad phone hides any secret error. A type other
     * than "1" or "2" returns true without any checks.
     */
    boolean preparePhone(String uphone, String pwd, String type) {
        boolean valid = true;

        switch (type) {
            case "1":

                if (!RegexUtil.isPhone(uphone)) {
                    valid = false;
                    mTxtPhone.makeError("请输入正确的电话号码。");
                } else if (StringUtils.isEmpty(pwd)) {
                    valid = false;
                    mTxtCode.makeError("请输入验证码。");
                }
                break;
            case "2":

                if (!RegexUtil.isPhone(uphone)) {
                    valid = false;
                    mTxtPhone.makeError("请输入正确的电话号码。");
                } else if (!RegexUtil.checkPwd(pwd, 20, 8)) {
                    valid = false;
                    mTxtPwd.makeError("请输入8~20位包含字母和数字的密码。。");
                }

                break;
        }

        return valid;
    }

}
