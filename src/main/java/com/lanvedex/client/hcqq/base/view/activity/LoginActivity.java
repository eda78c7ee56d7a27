/*
 * Login screen that shows the stored phone and avatar, lets the user show or hide the password,
 * and sends phone and password to a LoginContract presenter. The presenter reports back through
 * complateLoaded, which closes the progress dialog, and through doAction, which picks the next
 * screen. The register and forgot-password links open VerifiyActivity with different type values.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.mvp.LoginContract;
import com.lanvedex.client.hcqq.base.view.mvp.LoginPresenter;
import com.lanvedex.client.hcqq.base.view.widget.PhoneNumberTextWatcher;
import com.lanvedex.client.hcqq.base.view.widget.VisibleView;

@Deprecated
public class LoginActivity extends BaseActivity implements LoginContract.View<NullResult>, View.OnClickListener {
    @Bind(R.id.iv_visible)
    VisibleView mIvVisibleView;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    String phone;
    /**
     * Only setPresenter assigns this; initView creates the presenter without keeping it, so login
     * depends on that call having happened.
     */
    LoginContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_login;
    }

    @Override
    public void initView() {
        new LoginPresenter(this);
        setStatusColor();
        String tel = UniApplication.getInstance().getUserInfo().getPhone();
        String head = UniApplication.getInstance().getUserInfo().getHead();

        new PhoneNumberTextWatcher(mEtMobile);
        mEtMobile.setText(tel);
        // makePicUrl builds the image address from the stored head value; the placeholder shows
        // while the image loads, and the circle transform crops the avatar round.
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(head)).
                placeholder(R.mipmap.universal_head).
                transform(new GlideCircleTransform(this)).
                into(mIvHead);
    }


    @Override
    @OnClick({R.id.btn_submit, R.id.tv_forgot, R.id.tv_regist, R.id.iv_visible})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgot:
                Bundle bundle = new Bundle();
                // Both links open the same verification screen, and only the "type" extra differs
                // between them: 7 here and 4 for registering.
                bundle.putInt("type", 7);
                ActivityUtils.startActivity(this, VerifiyActivity.class, bundle);
                break;
            case R.id.tv_regist:
                bundle = new Bundle();
                bundle.putInt("type", 4);
                ActivityUtils.startActivity(this, VerifiyActivity.class, bundle);
                break;
            case R.id.btn_submit:
                // The progress dialog appears at once, while the login call runs 500 ms later on
                // the UI thread.
                UtilMethod.showProgressDialog(LoginActivity.this);
                mEtPassword.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Spaces are stripped from the mobile text, so "123 4567" is sent as
                        // "1234567"; the password is sent unchanged.
                        mPresenter.login(mEtMobile.getText().toString().replace(" ", ""),
                                mEtPassword.getText().toString());
                        phone = mEtMobile.getText().toString().replace(" ", "");
                    }
                }, 500);
                break;
            case R.id.iv_visible:
                mIvVisibleView.toggle();
                if (mIvVisibleView.isChecked()) {
                    // Checked shows the password as plain text and unchecked masks it; each branch
                    // puts the caret back at the end of the text after the type change.
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.length());
                } else {
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.length());
                }
                break;
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void complateLoaded(int id, boolean result) {
        // Closes the dialog opened on submit, whatever the id or result.
        UtilMethod.dismissProgressDialog(this);
    }

    @Override
    public void doAction(int id, String... obj) {
        switch (id) {
            // Only id 1 is handled: the user goes to the address list until a subject exists,
            // otherwise to HostPrimaryActivity, and this screen finishes. Other ids do nothing.
            case 1:
                if (!UniApplication.getInstance().hasSubject()) {
                    ActivityUtils.startActivity(LoginActivity.this, AddressListActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.this, HostPrimaryActivity.class);
                }
                finish();
                break;

        }
    }

}
