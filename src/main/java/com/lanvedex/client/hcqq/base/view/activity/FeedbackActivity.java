/*
 * Collects feedback text and at most one picked photo, then submits them to the server. A photo is
 * picked only after a storage permission check; the picker's result replaces the photo layout's
 * data, and so does the result of the preview that opens when a photo is tapped. On submit the
 * text is validated, then doUpload sends the photo files with the text, or doPublish sends the
 * text alone. Both share one success listener, which clears the temp directory and closes the
 * screen, and one error listener.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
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
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.RegexUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.api.FeedbackApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.widget.BGASortableNinePhotoLayoutTemp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FeedbackActivity extends BaseActivity implements BGASortableNinePhotoLayoutTemp.Delegate,
    EasyPermissions.PermissionCallbacks, View.OnClickListener {

   public static final int REQUEST_CODE_PHOTO_PREVIEW = 12;
   @Bind(R.id.activity_discover_invest_publish_nine_photo) BGASortableNinePhotoLayoutTemp ninePhotoLayout;
   @Bind(R.id.et_content) EditText mEtContent;

   /**
    * Scratch copy of the layout's photo paths for one submit: refilled on each click and emptied
    * once the upload request is built.
    */
   private ArrayList<String> netPhotos = new ArrayList<>();
   /**
    * File names sent with the upload, in the same order as the file list passed beside them.
    */
   List<String> filenames = new ArrayList<>();

   Response.Listener<NullResult> respWorkersListener = new Response.Listener<NullResult>() {
      @Override public void onResponse(NullResult response) {
         if(HandleCode.requestSuccess()){
            ActivityUtils.toast(HandleCode.headerMessage);
            // The temporary directory is emptied only on success; errors leave it as it is.
            FileUtil.clearDir(FileUtil.getTempFile());
            finish();
         }
      }
   };

   Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError error) {
         LogUtils.i("error.getMessage(): " + error.getMessage());
         // Closes the progress dialog so the submit can be tried again after a failure.
         UtilMethod.dismissProgressDialog(FeedbackActivity.this);
      }
   };

   @OnClick({
       R.id.btn_submit
   })
   @Override public void onClick(View view) {
      switch (view.getId()) {
         case R.id.btn_submit:
            try {
               // Clearing first keeps paths from an earlier attempt that failed validation from
               // being sent twice.
               netPhotos.clear();
               netPhotos.addAll(ninePhotoLayout.getData());
               // Validation runs after the copy but before any request. A RegexException from it
               // is shown as a toast, and nothing is sent.
               prepare();
               if(netPhotos.size() != 0){
                  doUpload();
               }else{
                  doPublish();
               }
            } catch (RegexException e) {
               ActivityUtils.toast(e.getMessage());
            }
            break;
         default:
            break;
      }
   }

   private void doUpload() {
      ActivityUtils.toast("图片处理中...");
      // Posting with a 100 ms delay lets the toast be queued before the conversion, which then
      // runs on the main thread.
      ninePhotoLayout.postDelayed(new Runnable() {
         @Override public void run() {
            List<File> files = ImageUtils.makePaths2ImgFileList(netPhotos);
            filenames.clear();
            for (File file : files) {
               filenames.add(file.getName());
            }
            // Cleared because the paths are now in the file list; the next submit copies them
            // again from the layout.
            netPhotos.clear();
            FeedbackApi api = new FeedbackApi(respWorkersListener, errorListener, filenames, files, new FeedbackApi.FeedbackParams(mEtContent.getText().toString()));
            RequestManager.getInstance().call(api);
         }
      }, 100);
   }

   void doPublish(){
      FeedbackApi api = new FeedbackApi(respWorkersListener, errorListener, null, null, new FeedbackApi.FeedbackParams(mEtContent.getText().toString()));
      RequestManager.getInstance().call(api);
   }

   void prepare() throws RegexException {
      // Throws, carrying the toast text, when RegexUtil.checkNotNull rejects the entered content.
      if(!RegexUtil.checkNotNull(mEtContent.getText().toString())) throw new RegexException("请输入反馈内容");
   }

   @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 拍照或选择照片完成后回调
      if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
         ninePhotoLayout.setData(BGAPhotoPickerActivity.getSelectedImages(data));
      }else if(requestCode == REQUEST_CODE_PHOTO_PREVIEW){
         ninePhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
      }
   }

   @Override public void initView() {
      initToolbar(R.string.host_nav_feedback);
      ninePhotoLayout.init(this);
      ninePhotoLayout.setDelegate(this);
      // MAX_PHOTO_COUNT is 1, so the layout and the picker both stop at a single photo.
      ninePhotoLayout.setMaxItemCount(MAX_PHOTO_COUNT);
   }

   @Override public int getLayoutId() {
      return R.layout.activity_feedback;
   }

   public static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
   public static final int MAX_PHOTO_COUNT = 1;
   /**
    * Equals REQUEST_CODE_CHOOSE_PHOTO, but the two never meet: one is seen in onActivityResult,
    * the other in the permission callbacks.
    */
   public static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
   /**
    * EasyPermissions calls this again once the storage permission is granted, which opens the
    * picker without another tap.
    */
   @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER) private void choicePhotoWrapper() {
      String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
      if (EasyPermissions.hasPermissions(this, perms)) {
         File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HcqqDownload");
         // The current photos are passed in so the picker opens with them already selected; photos
         // taken go to HcqqDownload on external storage.
         startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, MAX_PHOTO_COUNT, ninePhotoLayout.getData()),
             REQUEST_CODE_CHOOSE_PHOTO);
      } else {
         EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片",
             REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
      }
   }



   @Override
   public void onClickAddNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
      choicePhotoWrapper();
   }

   @Override public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
      ninePhotoLayout.removeItem(position);
   }

   @Override public void onClickNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
      // The same list is passed as both the full list and the selected list, and the preview opens
      // at the tapped position.
      startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, MAX_PHOTO_COUNT, models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
   }

   @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

      // Forwarding to EasyPermissions is what leads to onPermissionsDenied or to the annotated
      // re-run of choicePhotoWrapper.
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
   }

   @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
   }

   @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
      if(requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER){
         Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
      }
   }
}
