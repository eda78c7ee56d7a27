/*
 * Controls the top title bar: show and hide toggle lyt_title, and taps on iv_back go to the
 * activity's onClick when it implements View.OnClickListener.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvedex.client.hcqq.R;

/**
 * 头部操作栏接口
 */
public class TopView implements ITopView {

	Context cont_page;
	ImageView               mIvBack;//返回
	LinearLayout                   mLytTop;

	public TopView(Activity context) {
		this.cont_page=context;
		mLytTop = (LinearLayout) context.findViewById(R.id.lyt_title);
		mIvBack = (ImageView) context.findViewById(R.id.iv_back);
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because of this check, an activity without a click listener leaves the back
				// button inert instead of failing.
				if(cont_page instanceof View.OnClickListener){
					((View.OnClickListener)cont_page).onClick(v);
				}
			}
		});
	}

	@Override
	public void show() {
		mLytTop.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		// INVISIBLE hides the bar but keeps its space, so the layout below does not shift.
		mLytTop.setVisibility(View.INVISIBLE);
	}

}
