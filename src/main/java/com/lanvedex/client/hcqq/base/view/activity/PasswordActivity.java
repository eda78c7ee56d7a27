/*
 * Password change screen. On submit, prepare validates the three fields, a progress dialog is
 * shown, and an EditPasswordApi request carrying the old and new passwords is sent through
 * RequestManager. The outcome arrives on one of two listeners, and both dismiss the dialog. The
 * success listener closes the screen only when HandleCode.requestSuccess() returns true.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.RegexUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.EditPasswordApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class PasswordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_password) EditText mEtPassword;
    @Bind(R.id.et_repassword) EditText mEtRepassword;
    @Bind(R.id.et_password_old) EditText mEtOldPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public void initView() {
        initToolbar(R.string.setting_password);
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                try {
                    // Validation runs before the dialog is shown, so a RegexException leaves no
                    // dialog to dismiss. Its message is shown as a toast and no request is made.
                    prepare();
                    UtilMethod.showProgressDialog(this);
                    // Only the old and new passwords go into the params; the repeat field is used
                    // solely by prepare.
                    RequestManager.getInstance().call(
                            new EditPasswordApi(new EditPasswordApi.EditPasswordParams(
                                    mEtOldPassword.getText().toString(),
                                    mEtPassword.getText().toString()),
                                    respNewsListener, errorListener));
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure throws, so the user sees one message at a
     * time. The order is: old password present, new password present, new password passing
     * RegexUtil.checkPwd, and the repeat matching exactly. The old password's format is never
     * checked.
     */
    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mEtOldPassword.getText().toString())) {
            throw new RegexException("\u8bf7\u8f93\u5165\u5f53\u524d\u5bc6\u7801\u3002");
        }
        if (StringUtils.isEmpty(mEtPassword.getText().toString())) {
            throw new RegexException("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801\u3002");
        }
        if (!RegexUtil.checkPwd(mEtPassword.getText().toString(), 20, 8)) {
            throw new RegexException("\u8bf7\u8f93\u51658~20\u4f4d\u5305\u542b\u5b57\u6bcd\u548c\u6570\u5b57\u7684\u5bc6\u7801\u3002");
        }
        // equals is an exact comparison, so differing case or a trailing space counts as a
        // mismatch.
        if (!mEtPassword.getText().toString().equals(mEtRepassword.getText().toString())) {
            throw new RegexException("\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u8981\u4e00\u81f4\u3002");
        }
    }

    Response.Listener<NullResult> respNewsListener = new Response.Listener<NullResult>() {

        @Override
        public void onResponse(NullResult response) {
            // The dialog is dismissed on every response. If requestSuccess() is false, the screen
            // stays open with the entered values still in place.
            UtilMethod.dismissProgressDialog(PasswordActivity.this);
            if (HandleCode.requestSuccess()) {
                PasswordActivity.this.finish();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed request is logged and the dialog is dismissed; the request itself tells the
            // user what failed, and the screen stays open.
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(PasswordActivity.this);
        }
    };
}
