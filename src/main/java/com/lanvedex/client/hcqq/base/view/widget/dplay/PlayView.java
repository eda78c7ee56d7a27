/*
 * Controls the lyt_flag overlay shown over the player. It finds its views in the given activity
 * and sends taps on the overlay to that activity's click listener. show(type) also chooses which
 * icon and texts are visible for the type values "0", "1" and "2".
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

public class PlayView implements IPlayView {

	LinearLayout	mLytFlag;
	TextView		mTvFlagPlay;
	TextView		mTvFlagTip;
	ImageView		mIvFlagPlay;

	public PlayView(Activity context) {
		mLytFlag = (LinearLayout) context.findViewById(R.id.lyt_flag);
		mTvFlagPlay = (TextView) context.findViewById(R.id.tv_flag_play);
		mTvFlagTip = (TextView) context.findViewById(R.id.tv_flag_tip);
		mIvFlagPlay = (ImageView) context.findViewById(R.id.iv_flag_play);
		// The activity must implement View.OnClickListener, or this cast throws
		// ClassCastException.
		mLytFlag.setOnClickListener((View.OnClickListener) context);
	}

	@Override
	public void show() {
		mLytFlag.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		// INVISIBLE keeps the overlay's space in the layout while hiding it.
		mLytFlag.setVisibility(View.INVISIBLE);
	}

	@Override
	public void show(String type) {
		show();
		// Any other type value only shows the overlay and leaves each child's visibility as it
		// was. A null type throws NullPointerException from the string switch.
		switch (type) {
		case "0":
			mIvFlagPlay.setVisibility(View.GONE);
			mTvFlagPlay.setText("暂未开始");
			mTvFlagPlay.setVisibility(View.VISIBLE);
			mTvFlagTip.setVisibility(View.VISIBLE);
			break;
		case "1":
			mIvFlagPlay.setVisibility(View.VISIBLE);
			mTvFlagPlay.setText("正在直播...");
			mTvFlagPlay.setVisibility(View.VISIBLE);
			mTvFlagTip.setVisibility(View.GONE);
			break;
		case "2":
			mIvFlagPlay.setVisibility(View.VISIBLE);
			mTvFlagPlay.setVisibility(View.GONE);
			mTvFlagTip.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
