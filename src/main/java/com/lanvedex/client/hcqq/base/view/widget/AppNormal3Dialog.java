/*
 * Shows a white card 70% of the window wide, holding a top image, a title, scrollable content, one
 * yellow middle button and a close icon below. Call imageType before showing, because
 * setUiBeforShow applies the stored resource id. onCreateView adds the image, title, content,
 * button row and close icon in that vertical order. setUiBeforShow then styles them and fixes the
 * button label. The content override turns "/n" markers into real line breaks before the base
 * class stores the text.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvedex.client.hcqq.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class AppNormal3Dialog extends BaseAlertDialog {

    ImageView imageView = new ImageView(getContext());
    ImageView closeImage = new ImageView(getContext());
    /**
     * Read in setUiBeforShow and 0 until imageType sets it.
     */
    int topImageResourceID;

    public BaseAlertDialog imageType(int resourceId) {
        topImageResourceID = resourceId;
        return this;
    }

    @Override
    public View onCreateView() {
        // The image spans the full width, and FIT_XY in setUiBeforShow stretches it to that box.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(imageView);
        mTvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvTitle);
        mTvContent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvContent);

        mTvBtnMiddle.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The single middle button goes into mLlBtns, and the whole row is added under the
        // content.
        mLlBtns.addView(mTvBtnMiddle);
        mLlContainer.addView(mLlBtns);

        closeImage.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added last, so the close icon sits below the card.
        mLlContainer.addView(closeImage);
        return mLlContainer;
    }

    public AppNormal3Dialog(Context context) {
        super(context);
        mBgColor = 0xFFFFFFFF;
        mTitleTextColor = 0xFF333333;
        mTitleTextSize = 24;
        mContentTextColor = 0xFF999999;
        mContentTextSize = 14f;
        // White text, shown on the yellow button background set in setUiBeforShow.
        mMiddleBtnTextColor = ContextCompat.getColor(context, R.color.universal_text_white);
        mMiddleBtnTextSize = 17f;
        mBtnNum = 1;
        // The dialog takes 70% of the window width.
        widthScale(0.7f);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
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
        // Title and content share mBgColor, and the button row uses the same color with rounded
        // bottom corners, so the three form one white card under the image.
        mTvTitle.setBackgroundColor(mBgColor);
        mTvTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTvTitle.setPadding(dp2px(10), dp2px(20), dp2px(10), dp2px(0));

        mTvContent.setBackgroundColor(mBgColor);
        mTvContent.setMinHeight(dp2px(68));
        // Content has a minimum height of 68 dp and is bottom-aligned, so short text sits right
        // above the button.
        mTvContent.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A scrolling movement method lets text longer than the view scroll inside it.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        mTvContent.setPadding(dp2px(10), dp2px(20), dp2px(10), dp2px(0));


        final float radius = dp2px(mCornerRadius);
        // This runs after super.setUiBeforShow, so the fixed label replaces any text the base
        // class applied.
        mTvBtnMiddle.setText("分享");
        mTvBtnMiddle.setVisibility(View.VISIBLE);
        mTvBtnMiddle.setPadding(dp2px(38), dp2px(10), dp2px(38), dp2px(10));
        mTvBtnMiddle.setBackgroundResource(R.drawable.universal_shape_btn_corner_yellow);
        mLlBtns.setGravity(Gravity.CENTER_HORIZONTAL);

        mLlBtns.setPadding(dp2px(0), dp2px(0), dp2px(0), dp2px(15));
        // Only the bottom two corners are rounded, which closes off the card under the
        // square-edged title and content.
        mLlBtns.setBackgroundDrawable(CornerUtils.cornerDrawable(mBgColor,
                new float[]{0, 0, 0, 0, radius, radius, radius, radius}));
        mLlContainer.setClipChildren(false);
        mLlContainer.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public BaseAlertDialog content(String content) {
        String s = "";
        String[] rs = content.split("/n");
        for (int i = 0; i < rs.length; i++) {
            s += rs[i] + "\n";
        }
        return super.content(s);
    }
}
