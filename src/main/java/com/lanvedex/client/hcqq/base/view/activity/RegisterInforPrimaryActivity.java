/*
 * Collects a nickname and an optional new head picture after sign-up, and sends them with the uid
 * taken from the intent. The head starts from the path passed in the intent; choosing a photo
 * replaces path with the local file and sets picked. A failed request only closes the progress
 * dialog, so the user can submit again.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.ImageUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.RegisterImgApi;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

import java.io.File;

/**
 * 完善资料: after sign-up the user picks a head photo (optional) and a nickname. The upload signs the
 * user in and returns RESULT_OK to the caller (request 12).
 */
public class RegisterInforPrimaryActivity extends BaseActivity {
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.et_name)
    EditText mEtName;

    /**
     * uid identifies the new account in the upload. path first holds the head path from the intent
     * and, after a pick, the local picture file.
     */
    String uid, path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_regist_infor_primary;
    }

    @Override
    public void initParams() {
        uid = getIntent().getStringExtra("uid");
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        initToolbar(R.string.register_infor_title);
    }

    @Override
    public void initData() {
        // Shows the head from the intent's path through makePicUrl, with the default head as
        // placeholder, before any photo is picked.
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(path))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(this))
                .into(mIvHead);
    }

    @OnClick({R.id.iv_head, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // One picture; request code 3 matches onActivityResult.
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HcqqDownload");
                startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null), 3);
                break;
            case R.id.btn_submit:
                // The text is trimmed, so a name of only spaces counts as empty and nothing is
                // sent.
                String name = mEtName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ActivityUtils.toast("请输入昵称。");
                    return;
                }
                UtilMethod.showProgressDialog(this, "正在上传...");
                // Without a new picture only the nickname is sent.
                File file = picked ? ImageUtils.makePaths2ImgFil(path) : null;
                RequestManager.getInstance().call(new RegisterImgApi(respListener, errorListener,
                        "filePath", file, new RegisterImgApi.RegisterImgParams(uid, name)));
                break;
        }
    }

    /**
     * Tells the submit step whether path is a local picture; until a pick, path still holds the
     * intent's value, which is not uploaded.
     */
    boolean picked;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            // Only one picture was allowed, so the first entry is the choice; a later pick
            // replaces it.
            path = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            picked = true;
            // The local file is shown round at once, before anything is uploaded.
            Glide.with(UniApplication.getInstance())
                    .load(new File(path))
                    .transform(new GlideCircleTransform(this))
                    .into(mIvHead);
        }
    }

    Response.Listener<UserResult> respListener = new Response.Listener<UserResult>() {
        @Override
        public void onResponse(UserResult result) {
            UtilMethod.dismissProgressDialog(RegisterInforPrimaryActivity.this);
            // Only a success with a user result stores the user and ends the screen; otherwise the
            // screen stays open with the name kept.
            if (HandleCode.requestSuccess() && result != null) {
                UniApplication.getInstance().makeUser(result);
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            UtilMethod.dismissProgressDialog(RegisterInforPrimaryActivity.this);
        }
    };
}
