/*
 * Shows a full-width dialog that contains only a fixed-size image with a close icon under it, over
 * a dimmed and transparent window. Callers pass the image through imageType before showing the
 * dialog, because setUiBeforShow is where the image is applied. onCreateView sizes the two image
 * views and stacks them in mLlContainer. setUiBeforShow sets the image, the close-icon click and
 * the window dimming.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class AppActiveDialog extends BaseAlertDialog {

    /**
     * Both image views are built when the dialog is constructed, so onCreateView, setUiBeforShow
     * and getImageView all work on the same instances.
     */
    ImageView imageView = new ImageView(getContext());
    ImageView closeImage = new ImageView(getContext());
    /**
     * Stays 0 until imageType is called.
     */
    int topImageResourceID;

    public BaseAlertDialog imageType(int resourceId) {
        topImageResourceID = resourceId;
        return this;
    }

    @Override
    public View onCreateView() {
        // The box is a fixed 325 by 278 dp, converted to pixels, so it does not follow the window
        // width.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                SystemUtil.dip2px(mContext, 325),
                SystemUtil.dip2px(mContext, 278)));
        mLlContainer.addView(imageView);

        closeImage.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added after the image, so the close icon sits below it.
        mLlContainer.addView(closeImage);
        return mLlContainer;
    }

    public AppActiveDialog(Context context) {
        super(context);
        // Alpha 0 makes the card fully transparent, and setUiBeforShow reuses this color for the
        // button strip.
        mBgColor = 0x00FFFFFF;
        mBtnNum = 1;
        widthScale(1f);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        //背景窗口主体

        getWindow().setBackgroundDrawable(new ColorDrawable(0x4C000000));
        // Together with the 0x4C000000 window background, a dimAmount of 0.5 darkens the content
        // behind the dialog.
        WindowManager.LayoutParams ps = getWindow().getAttributes();
        ps.dimAmount = 0.5f;
        getWindow().setAttributes(ps);
        //禁止点击外部
        setCanceledOnTouchOutside(false);
        //图片
        imageView.setImageResource(topImageResourceID);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        closeImage.setImageResource(R.mipmap.sign_close_btn);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // In the eight-value radius array the first four are 0, so only the two bottom corners are
        // rounded.
        final float radius = dp2px(mCornerRadius);
        mLlBtns.setBackgroundDrawable(CornerUtils.cornerDrawable(mBgColor,
                new float[]{0, 0, 0, 0, radius, radius, radius, radius}));
        // Lets children draw outside the container's bounds.
        mLlContainer.setClipChildren(false);
        mLlContainer.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
