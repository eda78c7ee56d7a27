/*
 * Shows an alert dialog in an iOS-like style, with a centred title and content, a horizontal
 * divider and a row of up to three equal-width buttons split by vertical dividers, on a
 * translucent card with all corners rounded. The generic parameter makes the base builder methods
 * return IOSDialog, which LoginDialog relies on. The constructor sets the colors, sizes and a 12
 * dp corner radius. onCreateView creates all three buttons and dividers. setUiBeforShow paints
 * them and hides the ones mBtnNum leaves out.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class IOSDialog extends BaseAlertDialog<IOSDialog> {

    /**
     * Created in onCreateView and painted in setUiBeforShow, so they are null until the view has
     * been built.
     */
    private View mVLineHorizontal;
    private View mVLineVertical;
    private View mVLineVertical2;
    /**
     * An eight-digit color string is read as alpha first, so this is a partially transparent gray.
     */
    private int mDividerColor = Color.parseColor("#C74D4D4D");

    public IOSDialog(Context context) {
        super(context);
        mTitleTextColor = Color.parseColor("#DE000000");
        mTitleTextSize = 17f;
        mContentTextColor = Color.parseColor("#ff030303");
        mContentTextSize = 13f;
        mLeftBtnTextColor = Color.parseColor("#ff0076ff");
        mRightBtnTextColor = Color.parseColor("#ff0076ff");
        mMiddleBtnTextColor = Color.parseColor("#ff0076ff");
        mLeftBtnTextSize = 17f;
        mMiddleBtnTextSize = 17f;
        mRightBtnTextSize = 17f;
        mCornerRadius = 12;
        // A translucent near-white background, drawn by setUiBeforShow with corners rounded by
        // dp2px(mCornerRadius).
        mBgColor = 0xccfcfcfc;
    }

    @Override
    public View onCreateView() {
        mTvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvTitle.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(0));
        mTvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvTitle);
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvContent.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
        mTvContent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvContent);
        mVLineHorizontal = new View(mContext);
        mVLineHorizontal.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (1)));
        mLlContainer.addView(mVLineHorizontal);
        // Zero width with weight 1 lets the visible buttons share the row equally; GONE buttons
        // take no share, so two visible buttons each get half.
        mTvBtnLeft.setLayoutParams(new LinearLayout.LayoutParams(0,
                dp2px(45), 1));
        mLlBtns.addView(mTvBtnLeft);
        mVLineVertical = new View(mContext);
        mVLineVertical.setLayoutParams(new LinearLayout.LayoutParams(
                (int) (1),
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLlBtns.addView(mVLineVertical);
        mTvBtnMiddle.setLayoutParams(new LinearLayout.LayoutParams(0,
                dp2px(45), 1));
        mLlBtns.addView(mTvBtnMiddle);
        mVLineVertical2 = new View(mContext);
        mVLineVertical2.setLayoutParams(new LinearLayout.LayoutParams(
                (int) (1),
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLlBtns.addView(mVLineVertical2);
        mTvBtnRight.setLayoutParams(new LinearLayout.LayoutParams(0,
                dp2px(45), 1));
        mLlBtns.addView(mTvBtnRight);
        mLlContainer.addView(mLlBtns);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        final float radius = dp2px(mCornerRadius);
        mLlContainer.setBackgroundDrawable(CornerUtils.cornerDrawable(mBgColor, radius));
        // Removing the button and row backgrounds lets the container's rounded translucent card
        // show through them.
        mLlBtns.setBackgroundDrawable(null);
        mTvBtnLeft.setBackgroundDrawable(null);
        mTvBtnRight.setBackgroundDrawable(null);
        mTvBtnMiddle.setBackgroundDrawable(null);
        mVLineHorizontal.setBackgroundColor(mDividerColor);
        mVLineVertical.setBackgroundColor(mDividerColor);
        mVLineVertical2.setBackgroundColor(mDividerColor);
        // With 1 button only the middle one stays visible, with no vertical divider. With 2, the
        // middle button and the first divider are hidden, leaving left, divider, right. Any other
        // count leaves all three buttons and both dividers shown.
        if (mBtnNum == 1) {
            mTvBtnLeft.setVisibility(View.GONE);
            mTvBtnRight.setVisibility(View.GONE);
            mVLineVertical.setVisibility(View.GONE);
            mVLineVertical2.setVisibility(View.GONE);
        } else if (mBtnNum == 2) {
            mTvBtnMiddle.setVisibility(View.GONE);
            mVLineVertical.setVisibility(View.GONE);
        }
    }

}
