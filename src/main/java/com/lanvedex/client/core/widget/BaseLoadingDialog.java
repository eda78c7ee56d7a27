/*
 * A dialog that shows a spinning progress indicator above optional text, built on the library's
 * MaterialDialog with its title and button row hidden. The constructor builds the indicator, and
 * onCreateView, which depends on it, places the indicator and the text in the dialog's container.
 */
package com.lanvedex.client.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvedex.client.hcqq.R;
import com.flyco.dialog.widget.MaterialDialog;

public class BaseLoadingDialog extends MaterialDialog {
    /**
     * Built in the constructor and added to the container only in onCreateView.
     */
    ProgressBar mProgress;

    public BaseLoadingDialog(Context context) {
        super(context);
        // The width scale of 0.6 is applied by the parent dialog.
        widthScale(0.6f);
        // 隐藏button & title
        mLlBtns.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.GONE);

        mProgress = new ProgressBar(context);
        mProgress.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A custom drawable in indeterminate mode makes the bar spin without any progress value.
        mProgress.setIndeterminateDrawable(context.getResources().getDrawable(
                R.drawable.loading_rotate));
        mProgress.setIndeterminate(true);
    }

    @Override
    public View onCreateView() {
        // Adding mProgress before mTvContent puts the spinner ahead of the text in the container's
        // order.
        mLlContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mLlContainer.addView(mProgress);
        mTvContent.setPadding(dp2px(20f), dp2px(20f), dp2px(20f),
                dp2px(20f));
        mTvContent.setGravity(Gravity.CENTER);
        mTvContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvContent);
        // 0x60000000 is black with alpha 0x60, about 38% opaque.
        mLlContainer.setBackgroundColor(0x60000000);
        return mLlContainer;
    }
}
