/*
 * Shows the user's sign figures and profile (name and round avatar), with a sign button and an
 * avatar that can be replaced by a picked photo. Signing chains two requests: SignSaveApi, then on
 * success SignApi, whose SignModel replaces model and re-runs initView. Changing the avatar runs
 * through the action sheet, a storage permission check, the photo picker (request code 3), an
 * upload via HeadImgApi, and a PersonalInformationApi refetch that updates the stored user and
 * re-runs initData. All requests share errorListener, and each success listener checks
 * HandleCode.requestSuccess() rather than the result object.
 */
package com.lanvedex.client.hcqq.sign.view;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.lanvedex.client.hcqq.base.request.api.HeadImgApi;
import com.lanvedex.client.hcqq.base.request.api.PersonalInformationApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.request.result.UserResult;
import com.lanvedex.client.hcqq.base.view.widget.HtmlTagHandler;
import com.lanvedex.client.hcqq.sign.model.SignModel;
import com.lanvedex.client.hcqq.sign.request.api.SignApi;
import com.lanvedex.client.hcqq.sign.request.api.SignSaveApi;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SignNorActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.tv_xxjd)
    TextView mTvXxjd;
    @Bind(R.id.tv_jrwc)
    TextView mTvJrwc;
    @Bind(R.id.tv_jcxx)
    TextView mTvJcxx;
    @Bind(R.id.tv_wcjd)
    TextView mTvWcjd;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    /**
     * Created only by showDialog at the end of initView. onClick shows it without a null check, so
     * initView must have run before the avatar is tapped.
     */
    ActionSheetDialog actionSheetDialog;
    /**
     * Set from the Intent in initParams, or an empty SignModel if absent, and replaced by each
     * successful SignApi reply. initView reads all of its values.
     */
    SignModel model;

    /**
     * Local path of the photo chosen in the picker. It is written in onActivityResult and read by
     * the delayed upload task.
     */
    String path;

    /**
     * After a successful avatar upload, this shows the server's header message, clears FileUtil's
     * temp directory and closes the action sheet. It then fetches the profile again so the new
     * avatar reaches the screen through respNewsListener.
     */
    Response.Listener<NullResult> respWorkersListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult result) {
            UtilMethod.dismissProgressDialog(SignNorActivity.this);
            if (HandleCode.requestSuccess()) {
                ActivityUtils.toast(HandleCode.headerMessage);
                FileUtil.clearDir(FileUtil.getTempFile());
                actionSheetDialog.cancel();
                RequestManager.getInstance().call(new PersonalInformationApi(new PersonalInformationApi.PersonalInformationParams(UniApplication.getInstance().getUserInfo().getUserId()),
                        respNewsListener, errorListener));
            }
        }
    };


    /**
     * makeUser runs only when a result arrived, but initData runs on any success, redrawing name
     * and avatar from whatever user info is current. No dialog is dismissed here because
     * respWorkersListener already did so.
     */
    Response.Listener<UserResult> respNewsListener = new Response.Listener<UserResult>() {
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
     * The JSON reply is not read. On success an analytics event is recorded and SignApi is called
     * to fetch the updated figures, which continue in respSignListener.
     */
    Response.Listener<JSONObject> respSaveListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject result) {
            UtilMethod.dismissProgressDialog(SignNorActivity.this);
            if (HandleCode.requestSuccess()) {
                MobclickAgent.onEvent(SignNorActivity.this, "000051");
                RequestManager.getInstance().call(new SignApi(new SignApi.SignParams(), respSignListener, errorListener));
            }
        }
    };
    /**
     * Replacing model and calling initView redraws every label and the progress bar, and switches
     * the sign button to its disabled state once the flag says so.
     */
    Response.Listener<SignModel> respSignListener = new Response.Listener<SignModel>() {
        @Override
        public void onResponse(SignModel result) {
            UtilMethod.dismissProgressDialog(SignNorActivity.this);
            if (HandleCode.requestSuccess()) {
                model = result;
                initView();
            }
        }
    };

    /**
     * Every request on this screen uses this listener. It only logs and removes the progress
     * dialog, so a failure leaves the screen as it was, with no message shown.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(SignNorActivity.this);
        }
    };

    @OnClick({R.id.iv_head, R.id.tv_sign})
    @Override
    public void onClick(View v) {
        // The avatar opens the action sheet. The sign view shows a progress dialog and sends
        // SignSaveApi, which continues in respSaveListener.
        switch (v.getId()) {
            case R.id.iv_head:
                actionSheetDialog.show();
                break;
            case R.id.tv_sign:
                UtilMethod.showProgressDialog(SignNorActivity.this);
                RequestManager.getInstance().call(new SignSaveApi(new SignSaveApi.SignSaveParams(), respSaveListener, errorListener));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picker started with code 3 is handled; a cancelled pick
        // is ignored. The picker was opened with a limit of one image, so get(0) takes the single
        // choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    path = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
                    doUpload();
                    break;
            }
        }
    }

    /**
     * <title>上传图片</title>
     */
    private void doUpload() {
        ActivityUtils.toast("图片处理中...");
        // Deferred by 100 ms through mTvName's message queue. The file work and upload therefore
        // still run on the main thread, but only after this method has returned and the toast is
        // queued.
        mTvName.postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = ImageUtils.makePaths2ImgFil(path);
                UtilMethod.showProgressDialog(SignNorActivity.this, "正在上传...");
                // The prepared file is sent under the form field name filePath, together with
                // HeadImgParams. The reply goes to respWorkersListener and any failure goes to
                // errorListener.
                HeadImgApi headImgApi = new HeadImgApi(
                        respWorkersListener, errorListener,
                        "filePath", file, new HeadImgApi.HeadImgParams());
                RequestManager.getInstance().call(headImgApi);
            }
        }, 100);
    }

    @Override
    public void initData() {
        // Reads name and avatar from the current user info, so calling this again after makeUser
        // redraws both. Glide shows the placeholder until the image loads, then crops it to a
        // circle.
        mTvName.setText(UniApplication.getInstance().getUserInfo().getName());
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(UniApplication.getInstance().getUserInfo().getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(SignNorActivity.this))
                .into(mIvHead);

    }

    @Override
    public void initParams() {
        // A missing extra falls back to an empty SignModel, so initView has an object to read
        // before any SignApi reply arrives.
        model = (SignModel) getIntent().getSerializableExtra("model");
        if (model == null) {
            model = new SignModel();
        }
    }

    @Override
    public void initView() {
        initToolbar().setTitle("返回");
        setStatusColor();

        // Each label is a string resource used as a format, filled with values and rendered as
        // HTML through HtmlTagHandler, so the resource text controls how the numbers are styled.
        mTvTip.setText(Html.fromHtml(String.format(getResources().getString(R.string.sign_tip_label), model.getSigns()),
                null, new HtmlTagHandler(SignNorActivity.this)));

        // The total is read as done/target. For example, "350/2000" gives xxjd 350 and xxjdtotle
        // 2000, and sets the bar to 350 of 2000. With no slash, such as "350", only xxjd is taken:
        // the label shows the default target of 2000 and the progress bar is left unchanged.
        String[] t = model.getTotal().split("/");

        int xxjd = 0;
        int xxjdtotle = 2000;
        if (t.length > 0) {
            xxjd = StringUtils.parseInt(t[0]);
        }
        if (t.length > 1) {
            xxjdtotle = StringUtils.parseInt(t[1]);
            mProgress.setMax(xxjdtotle);
            mProgress.setProgress(xxjd);
        }
        mTvXxjd.setText(Html.fromHtml(String.format(getResources().getString(R.string.sign_xxjd_label), xxjd + "", xxjdtotle + ""),
                null, new HtmlTagHandler(SignNorActivity.this)));

        mTvJrwc.setText(Html.fromHtml(String.format(getResources().getString(R.string.sign_style_label), model.getToDayRead(), "张"),
                null, new HtmlTagHandler(SignNorActivity.this)));

        mTvJcxx.setText(Html.fromHtml(String.format(getResources().getString(R.string.sign_style_label), model.getStudyDays(), "天"),
                null, new HtmlTagHandler(SignNorActivity.this)));

        // The rank is a fraction turned into a whole percent by truncation; for example, "0.856"
        // becomes 85.6 and then 85.
        mTvWcjd.setText(Html.fromHtml(String.format(getResources().getString(R.string.sign_style_label), (int) (StringUtils.parseDouble(model.getRank()) * 100) + "", "%"),
                null, new HtmlTagHandler(SignNorActivity.this)));

        // The button stays clickable only while isMySignFlag is true. Otherwise it shows the done
        // label and is disabled, so no further save can be sent from it.
        if (model.isMySignFlag()) {
            mTvSign.setText("打卡");
            mTvSign.setEnabled(true);
        } else {
            mTvSign.setText("已打卡");
            mTvSign.setEnabled(false);
        }

        // Because the sheet is built here, it exists only after the first initView. Later calls
        // keep the same instance.
        showDialog();
    }

    void showDialog() {
        if (actionSheetDialog == null) {
            actionSheetDialog = new ActionSheetDialog(SignNorActivity.this, new String[]{"选择照片"}, null);
            actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The sheet has a single entry, and picking it at position 0 starts the
                    // permission check and photo picker.
                    if (position == 0)
                        choicePhotoWrapper();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_nor;
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // With storage write permission, the BGA picker opens with its photo directory under
        // external storage and a limit of one image. Without it, EasyPermissions asks, and the
        // annotation makes this method run again once access is granted.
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

        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and re-run the annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; the picker is not opened and the action sheet stays as it
        // was.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
