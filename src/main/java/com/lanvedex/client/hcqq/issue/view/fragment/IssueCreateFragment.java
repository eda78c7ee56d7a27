/*
 * Form for asking a question or replying to one: the user types text, picks up to three images
 * into a sortable grid, and submits. On submit, onClick checks login and copies the grid paths
 * into netPhotos. prepare then rejects empty text, an analytics event is chosen by whether
 * questionId is set, and the request goes out through doUpload (with images) or doPublish (text
 * only). Both paths build an IssueImgApi with the shared respWorkersListener and errorListener and
 * hand it to RequestManager. On success the cached draft is dropped, and either the result screen
 * opens or the form clears and a back key is simulated. Every edit of the text is mirrored into
 * the ISSUE clip cache, and initView restores it from there.
 */
package com.lanvedex.client.hcqq.issue.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.FileUtil;
import com.lanvedex.client.core.utils.ImageUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.model.CACHE_TYPE;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.widget.BGASortableNinePhotoLayoutTemp;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.issue.request.api.IssueImgApi;
import com.lanvedex.client.hcqq.issue.view.activity.IssueResultActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发起提问界面
 */
public class IssueCreateFragment extends BaseFragmentAnim implements BGASortableNinePhotoLayoutTemp.Delegate, EasyPermissions.PermissionCallbacks, View.OnClickListener {

    public static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    public static final int REQUEST_CODE_PHOTO_PREVIEW = 12;
    /**
     * Caps both the photo picker and the preview screen at three images.
     */
    public static final int MAX_PHOTO_COUNT = 3;
    /**
     * This shares the value 1 with REQUEST_CODE_CHOOSE_PHOTO, but permission results and activity
     * results come back through different callbacks, so the two are never compared against each
     * other.
     */
    public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    @Bind(R.id.activity_discover_invest_publish_nine_photo)
    BGASortableNinePhotoLayoutTemp ninePhotoLayout;
    @Bind(R.id.et_question)
    EditText mEtQues;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Snapshot of the grid's image paths taken at submit. The delayed runnable in doUpload reads
     * it, then clears it once the paths have become files.
     */
    private ArrayList<String> netPhotos = new ArrayList<>();
    /**
     * File names sent alongside the files in an upload, index-aligned with them. Cleared before
     * each upload and by clean.
     */
    List<String> filenames = new ArrayList<>();
    /**
     * Picks the path taken after a successful post: true opens the result screen, false (the
     * default) clears the form and goes back.
     */
    boolean flag = false;
    /**
     * An empty string means a new question, and a non-empty id means a reply to that post. It is
     * forwarded in every request and selects the analytics event.
     */
    String questionId = "";
    String type = "";
    Response.Listener<NullResult> respWorkersListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult nullResult) {

            // Responses that are not a success fall through with no toast, cleanup or navigation
            // in this listener.
            if (HandleCode.requestSuccess()) {
                ActivityUtils.toast(HandleCode.headerMessage);
                FileUtil.clearDir(FileUtil.getTempFile());
                doSucc();
            }

        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ActivityUtils.toast("发布失败，请稍后重试");

        }
    };
    LoginDialog loginDialog;

    /**
     * 设置相关的点击事件
     */
    @OnClick({R.id.btn_submit, R.id.btn_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_submit:

                // Returns before any validation or analytics, so a logged-out tap only shows the
                // login dialog.
                if (!UniApplication.getInstance().hasLogin()) {
                    loginDialog.show();
                    return;
                }

                try {

                    // The snapshot is refilled from the grid on every submit, so paths left over
                    // from an earlier attempt are not reused.
                    netPhotos.clear();
                    netPhotos.addAll(ninePhotoLayout.getData());

                    // prepare throws on empty text. The catch below toasts its message, so no
                    // event is logged and no request is sent.
                    prepare();
                    if (StringUtils.isNotEmpty(questionId)) {
                        MobclickAgent.onEvent(getActivity(), "100016");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "100021");
                    }
                    // Any image at all selects the upload path; none sends the text alone.
                    if (netPhotos.size() != 0) {

                        doUpload();

                    } else {
                        doPublish();
                    }

                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }

                break;

            case R.id.btn_cancel:

                // Passing false keeps the typed text, the grid and the cached draft, so the draft
                // is restored the next time the view is built.
                doCanel(false);

                break;
        }
    }

    /**
     * 是否显示发表成功的结果界面
     *
     * @param isShowSucc
     */
    public void setFlag(boolean isShowSucc) {
        flag = isShowSucc;
    }

    void doSucc() {
        // The draft cache is dropped first, so the posted text is not restored into a later form.
        cleanClip(CACHE_TYPE.ISSUE);
        if (flag) {
            ActivityUtils.startActivity(getActivity(), IssueResultActivity.class);
            // The tab that opened the form reloads on RESULT_OK (request code 11).
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // The fragment clears its own fields and simulates back rather than finishing the
            // activity.
            doCanel(true);
        }
    }

    /**
     * 设置所回复的主贴id
     *
     * @param questionId
     */
    public void setQuestionId(String questionId) {

        // Switching to a different question discards the cached draft, while setting the same id
        // keeps it. For example, "" to "42" clears it, and "42" to "42" does not.
        if (!this.questionId.equals(questionId)) {
            cleanClip(CACHE_TYPE.ISSUE);
        }

        this.questionId = questionId;
    }

    /**
     * 设置问题类型
     *
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    public void clean() {
        // Resets the grid, the text and the file names, then drops the cache. Clearing the text
        // also fires the watcher, which rewrites the cache before cleanCliphe runs.
        ninePhotoLayout.setData(null);
        mEtQues.setText("");
        filenames.clear();
        cleanClip(CACHE_TYPE.ISSUE);
    }

    void doCanel(boolean isclear) {

        if (isclear) {
            clean();
        }

        // finish当前Activity

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 上传前的校验
     */
    void prepare() throws RegexException {
        // Only the text is checked; having no images is allowed.
        if (StringUtils.isEmpty(mEtQues.getText().toString())) {
            throw new RegexException("请输入问题说明");
        }

    }

    /**
     * 上传图片并发布问题
     */
    private void doUpload() {
        ActivityUtils.toast("图片处理中...");
        // View.postDelayed runs the runnable on the main thread about 100 ms later, after the
        // "processing" toast has been queued, so the image conversion below runs on the UI thread.
        ninePhotoLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                List<File> files = ImageUtils.makePaths2ImgFileList(netPhotos);

                filenames.clear();
                // Names come from the converted files in order, so filenames[i] names files[i].
                // For example, files a.jpg and b.jpg give ["a.jpg", "b.jpg"].
                for (File file : files) {
                    filenames.add(file.getName());
                }


                netPhotos.clear();


                IssueImgApi api = new IssueImgApi(respWorkersListener, errorListener, filenames, files, new IssueImgApi.IssueImgParams(mEtQues.getText().toString(), "", questionId, type));
                RequestManager.getInstance().call(api);

            }
        }, 100);


    }

    /**
     * 发布文本信息
     */
    void doPublish() {
        // Same request as doUpload, but with null file names and files for a text-only post.
        IssueImgApi api = new IssueImgApi(respWorkersListener, errorListener, null, null, new IssueImgApi.IssueImgParams(mEtQues.getText().toString(), "", questionId, type));
        RequestManager.getInstance().call(api);
    }

    /**
     * 设置九宫格图片的选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the grid only on RESULT_OK, while a preview result replaces it
        // whatever the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            ninePhotoLayout.setData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ninePhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    /**
     * 初始化加载数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化界面上控件相关的事件
     */
    @Override
    public void initListener() {

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        ninePhotoLayout.init(getActivity());

        ninePhotoLayout.setDelegate(this);

        // submit's login check uses this dialog, so onClick relies on initView having run first.
        loginDialog = new LoginDialog(getActivity());

        // 输入问题说明的剪贴板功能
        mEtQues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip shows the current character count; typing "hello" fills the format
                // argument with "5".
                mTvTip.setText(String.format(getResources().getString(R.string.issue_create_tip), s.length() + ""));
                setClip(s.toString(), CACHE_TYPE.ISSUE);
            }
        });

        // Set after the watcher is attached, so restoring the draft also updates the tip count and
        // writes the same text back into the cache.
        mEtQues.setText(getClip(CACHE_TYPE.ISSUE));

    }

    /**
     * 返回布局文件resource
     *
     * @return layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_create;
    }

    /**
     * EasyPermissions calls this method again once the request with this code is granted, so the
     * picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {

            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HcqqDownload");

            // The current grid paths are passed as already selected, so the picker starts from
            // what the grid shows and returns at most three.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(getActivity(), takePhotoDir, MAX_PHOTO_COUNT, ninePhotoLayout.getData()), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        ninePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // models is passed both as the full list and as the selected list, with the tapped
        // position as the starting page; the result comes back under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(getActivity(), MAX_PHOTO_COUNT, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-invokes the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because choicePhotoWrapper is re-run through its annotation when access is
     * granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(getActivity(), "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

}
