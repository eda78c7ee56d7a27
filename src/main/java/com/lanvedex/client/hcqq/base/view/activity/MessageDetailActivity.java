/*
 * Displays one message that arrives as JSON text under the "data" extra. initParams parses that
 * text, adds the message id to the saved MessageList, and fills in the title, date and content.
 * The picture is shown with rounded corners only when pic_path is present and non-empty, and
 * tapping it opens a full-screen preview. Without the extra, object stays an empty JSONObject, so
 * every text field gets "" and the picture is hidden.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.MessageList;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailActivity extends BaseActivity implements
		View.OnClickListener {
	
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_date)
	TextView mTvDate;
	@Bind(R.id.tv_content)
	TextView mTvContent;
	@Bind(R.id.iv_pic)
	ImageView mIvPic;
	
	MessageList messageList;
	
	/**
	 * Starts empty so the optString reads below return "" when no data, or unparseable data,
	 * arrived.
	 */
	JSONObject object = new JSONObject();

	@OnClick({ R.id.iv_pic })
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_pic:
			File downloadDir = new File(Environment.getExternalStorageDirectory(), "HcqqDownload");
			// The preview gets the same URL that the thumbnail loads, plus an "HcqqDownload"
			// folder under external storage as its directory.
			startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, StringUtils.makePicUrl(object.optString("pic_path"))));
			break;
		default:
			break;
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_message_detail;
	}
	
	@Override
	public void initParams() {
		
		if(getIntent().hasExtra("data")){
			try {
				// If parsing throws, object keeps its empty value and no id is saved; the
				// exception is only printed.
				object = new JSONObject(getIntent().getStringExtra("data"));
				// MessageList.load returns null when nothing has been saved yet, in which case a
				// fresh list is created, given this id, and saved.
				messageList = MessageList.load();
				if(messageList == null){
					messageList = new MessageList();
				}
				messageList.add(object.optString("id"));
				messageList.save();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		mTvTitle.setText(object.optString("head"));
		mTvDate.setText(object.optString("create_date"));
		mTvContent.setText(object.optString("content"));
		
		// The picture is hidden when pic_path is absent or empty; otherwise it is made visible,
		// because the layout state is not assumed.
		if(!object.has("pic_path") || (object.has("pic_path") && StringUtils.isEmpty(object.optString("pic_path")))){
			mIvPic.setVisibility(View.GONE);
		}else{
			mIvPic.setVisibility(View.VISIBLE);
			// Glide loads the image as a Bitmap and shows the placeholder meanwhile; the custom
			// target swaps the plain bitmap for a rounded drawable.
			Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(object.optString("pic_path"))).asBitmap().placeholder(R.mipmap.universal_def_message).into(new BitmapImageViewTarget(mIvPic) {
		        @Override
		        protected void setResource(Bitmap resource) {
		            RoundedBitmapDrawable circularBitmapDrawable = 
		                    RoundedBitmapDrawableFactory.create(getResources(), resource);
		            // A 6 dp corner radius is converted to pixels, and anti-aliasing smooths the
		            // curved edges.
		            circularBitmapDrawable.setCornerRadius(SystemUtil.dip2px(MessageDetailActivity.this, 6));
		            circularBitmapDrawable.setAntiAlias(true);
		            getView().setImageDrawable(circularBitmapDrawable);
		        }
		    });
		}
	}

	@Override
	public void initView() {
		initToolbar("消息详情");
	}
}
