package com.lanvedex.client.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.MaterialDialog;

/**
 * Message-only dialog (sibling of BaseLoadingDialog without the spinner): the content text on
 * the dialog's rounded background, no buttons; the title shows only if the caller wants it
 * (isTitleShow). The caller sets text, size, colour, gravity, animation and corners through the
 * chained MaterialDialog settings.
 */
public class BaseMyDialog extends MaterialDialog {

    public BaseMyDialog(Context context) {
        super(context);
        // Dialog width factor 0.6.
        widthScale(0.6f);
        // 隐藏button
        mLlBtns.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView() {
        mLlContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        mTvTitle.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvTitle);
        mTvContent.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlContainer.addView(mTvContent);
        return mLlContainer;
    }
}
