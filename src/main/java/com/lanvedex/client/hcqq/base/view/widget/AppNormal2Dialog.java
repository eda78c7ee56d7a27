/*
 * Shows a dialog that holds one unscaled image, set through bg, and cancels when the image is
 * tapped.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class AppNormal2Dialog extends BaseAlertDialog {

    /**
     * Built when the dialog is constructed, so bg works before or after onCreateView runs.
     */
    ImageView imageView = new ImageView(getContext());


    @Override
    public View onCreateView() {

        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tapping the image is how this dialog closes itself.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mLlContainer.addView(imageView);
        return mLlContainer;
    }

    public AppNormal2Dialog(Context context) {
        super(context);
        // A background of 0 is fully transparent, so only the image is visible.
        mBgColor = 0;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        // CENTER shows the image at its own size, centred and without scaling.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        final float radius = dp2px(mCornerRadius);
        mLlContainer.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void bg(int resid) {
        imageView.setImageResource(resid);
    }
}
