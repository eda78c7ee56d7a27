/*
 * Shows a dialog 80% of the window wide with a centred title, scrollable left-aligned content and
 * one 确定 button on a card with all four corners rounded. The constructor sets text colors and
 * sizes from resources. onCreateView stacks the title, the content and a one-button row.
 * setUiBeforShow sets minimum heights, the button label, style and background, and the container's
 * rounded background and padding.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvedex.client.hcqq.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class AppNormalDialog extends BaseAlertDialog {

    @Override
    public View onCreateView() {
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
        mLlBtns.addView(mTvBtnMiddle);
        mLlContainer.addView(mLlBtns);
        // Sets the dialog width to 80% of the window.
        widthScale(0.8f);
        return mLlContainer;
    }

    public AppNormalDialog(Context context) {
        super(context);
        mTitleTextColor = ContextCompat.getColor(context, R.color.universal_text_deepblack);
        mTitleTextSize = 16f;
        mContentTextColor = ContextCompat.getColor(context, R.color.universal_text_black);
        mContentTextSize = 14f;
        mMiddleBtnTextSize = 17f;
        // Only the middle button is used.
        mBtnNum = 1;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();

        // The title is at least 48 dp tall and centred both ways.
        mTvTitle.setMinHeight(dp2px(48));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvContent.setMinHeight(dp2px(68));
        // A cap of ten lines plus ScrollingMovementMethod means longer content scrolls inside the
        // view instead of growing the dialog.
        mTvContent.setMaxLines(10);
        mTvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvContent.setPadding(dp2px(0), dp2px(10), dp2px(0), dp2px(15));

        final float radius = dp2px(mCornerRadius);
        // Set after super.setUiBeforShow, so this label replaces any text the base class applied.
        mTvBtnMiddle.setText("确定");
        mTvBtnMiddle.setVisibility(View.VISIBLE);
        mTvBtnMiddle.setPadding(dp2px(38), dp2px(10), dp2px(38), dp2px(10));
        mTvBtnMiddle.setBackgroundResource(R.drawable.universal_shape_btn_corner_app);
        // Applied last, so any size or color that style Btn1 defines overrides the 17f size and
        // the base colors.
        mTvBtnMiddle.setTextAppearance(getContext(),R.style.Btn1);

        mLlBtns.setGravity(Gravity.CENTER_HORIZONTAL);

        // Unlike the image dialogs, the whole container gets the background, with all four corners
        // rounded by mCornerRadius.
        mLlContainer.setBackgroundDrawable(CornerUtils.cornerDrawable(mBgColor, radius));
        mLlContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mLlContainer.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
    }

}
