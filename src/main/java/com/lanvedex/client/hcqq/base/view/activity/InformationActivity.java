/*
 * Shows the signed-in user's head picture, nickname, email and phone as held by UniApplication,
 * and lets each row start its edit. Every onResume requests the profile again; a successful answer
 * is stored with makeUser, and the views are repainted from the stored user. Picking a head
 * picture needs storage permission and returns under request 3. The picture is uploaded at once,
 * and a successful upload reloads the profile.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.FileUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.ImageUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.request.api.HeadImgApi;
import com.lanvedex.client.hcqq.base.request.api.PersonalInformationApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息: head picture, nickname, email and phone of the signed-in user. The head picture is
 * uploaded here; nickname and email are edited in ModifyActivity, the phone through VerifiyActivity
 * (type 6). The profile is fetched again each time the screen comes back.
 */
public class InformationActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Local path of the picture chosen in the picker, set in onActivityResult just before doUpload
     * reads it.
     */
    String path;

    /**
     * 头像上传成功后清除临时图片并重新获取个人信息
     */
    Response.Listener<NullResult> respHeadListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult result) {
            UtilMethod.dismissProgressDialog(InformationActivity.this);
            if (HandleCode.requestSuccess()) {
                ActivityUtils.toast(HandleCode.headerMessage);
                FileUtil.clearDir(FileUtil.getTempFile());
                getInformation();
            }
        }
    };

    /**
     * On success the response is stored through makeUser and the screen is redrawn from the stored
     * user. A null result still redraws, showing the user already held.
     */
    Response.Listener<UserResult> respInfoListener = new Response.Listener<UserResult>() {
        @Override
        public void onResponse(UserResult result) {
            if (HandleCode.requestSuccess()) {
                if (result != null)
                    UniApplication.getInstance().makeUser(result);
                initData();
            }
        }
    };

    /**
     * Shared by the profile and upload requests. It only logs and closes the progress dialog, so a
     * failed fetch leaves the old values on screen.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(InformationActivity.this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initView() {
        initToolbar("个人信息");
    }

    @Override
    public void initData() {
        UserBean user = UniApplication.getInstance().getUserInfo();
        mTvName.setText(user.getName());
        mTvEmail.setText(user.getEmail());
        mTvPhone.setText(user.getPhone());
        // Glide is given the application rather than the activity, and the head is drawn round,
        // with the default head shown until the picture loads.
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(user.getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(InformationActivity.this))
                .into(mIvHead);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also covers the phone change, whose result does not come back to this screen.
        getInformation();
    }

    /**
     * Asks for the profile of the stored user's id; the answer arrives in respInfoListener, or in
     * errorListener on failure. No progress dialog is shown for this call.
     */
    void getInformation() {
        RequestManager.getInstance().call(new PersonalInformationApi(
                new PersonalInformationApi.PersonalInformationParams(UniApplication.getInstance().getUserInfo().getUserId()),
                respInfoListener, errorListener));
    }

    @OnClick({R.id.lyt_head, R.id.lyt_name, R.id.lyt_email, R.id.lyt_phone})
    @Override
    public void onClick(View v) {
        // The bundle carries the type and, for nickname and email, the current value to edit. Each
        // request code equals its type; for example, the nickname row sends type 1 with request 1.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.lyt_head:// 头像
                // The head row goes through the permission check first; the picker opens only once
                // storage access is granted.
                choicePhotoWrapper();
                break;
            case R.id.lyt_name:// 昵称
                bundle.putInt("type", 1);
                bundle.putString("value", UniApplication.getInstance().getUserInfo().getName());
                ActivityUtils.startActivityForResult(this, ModifyActivity.class, bundle, 1);
                break;
            case R.id.lyt_email:// 邮箱
                bundle.putInt("type", 2);
                bundle.putString("value", UniApplication.getInstance().getUserInfo().getEmail());
                ActivityUtils.startActivityForResult(this, ModifyActivity.class, bundle, 2);
                break;
            case R.id.lyt_phone:// 更改绑定手机
                bundle.putInt("type", 6);
                ActivityUtils.startActivityForResult(this, VerifiyActivity.class, bundle, 6);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edits (1, 2, 6) need nothing here: onResume fetches the profile again.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // The picker was opened for one picture under request 3, so the first entry is the
            // chosen file.
            path = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            doUpload();
        }
    }

    /**
     * <title>上传头像</title>
     */
    private void doUpload() {
        // The progress dialog shown next is closed by respHeadListener or errorListener, whichever
        // answers.
        File file = ImageUtils.makePaths2ImgFil(path);
        UtilMethod.showProgressDialog(InformationActivity.this, "正在上传...");
        RequestManager.getInstance().call(new HeadImgApi(respHeadListener, errorListener,
                "filePath", file, new HeadImgApi.HeadImgParams()));
    }

    /**
     * EasyPermissions calls this method again when the permissions for request 1 are granted, so
     * the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HcqqDownload");
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null), 3);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied, and on a grant it reruns the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo request is answered: the user sees a toast and the picker stays closed.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
