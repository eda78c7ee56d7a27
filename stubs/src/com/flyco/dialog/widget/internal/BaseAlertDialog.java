// Small working replacement of the Flyco dialog library's API, written from this app's callers.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Alert with a title, a content text and up to three buttons. The views are created in the
 * constructor; the subclass's onCreateView() arranges them in mLlContainer / mLlBtns.
 * btnText(...) and setOnBtnClickL(...) map one value to the middle button, two to left and right,
 * three to left, right and middle. A button without a listener dismisses the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {
    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;
    protected TextView mTvBtnLeft;
    protected TextView mTvBtnRight;
    protected TextView mTvBtnMiddle;

    protected String mTitle;
    protected boolean mIsTitleShow = true;
    protected int mTitleTextColor = Color.BLACK;
    protected float mTitleTextSize = 17f;
    protected String mContent;
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    protected int mContentTextColor = Color.DKGRAY;
    protected float mContentTextSize = 14f;
    protected int mBtnNum = 2;
    protected String mBtnLeftText = "取消";
    protected String mBtnRightText = "确定";
    protected String mBtnMiddleText = "继续";
    protected int mLeftBtnTextColor = Color.DKGRAY;
    protected int mRightBtnTextColor = Color.DKGRAY;
    protected int mMiddleBtnTextColor = Color.DKGRAY;
    protected float mLeftBtnTextSize = 15f;
    protected float mRightBtnTextSize = 15f;
    protected float mMiddleBtnTextSize = 15f;
    protected int mBgColor = Color.WHITE;
    /** In dp. */
    protected float mCornerRadius = 3;
    protected OnBtnClickL mOnBtnLeftClickL;
    protected OnBtnClickL mOnBtnRightClickL;
    protected OnBtnClickL mOnBtnMiddleClickL;

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(context);
        mTvContent = new TextView(context);
        mLlBtns = new LinearLayout(context);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        mTvBtnLeft = button(context);
        mTvBtnRight = button(context);
        mTvBtnMiddle = button(context);
    }

    private static TextView button(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle == null ? "" : mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);
        mTvContent.setTextColor(mContentTextColor);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        style(mTvBtnLeft, mBtnLeftText, mLeftBtnTextColor, mLeftBtnTextSize, 0);
        style(mTvBtnRight, mBtnRightText, mRightBtnTextColor, mRightBtnTextSize, 1);
        style(mTvBtnMiddle, mBtnMiddleText, mMiddleBtnTextColor, mMiddleBtnTextSize, 2);
    }

    private void style(TextView btn, String text, int color, float size, final int which) {
        btn.setText(text);
        btn.setTextColor(color);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBtnClickL l = which == 0 ? mOnBtnLeftClickL
                        : which == 1 ? mOnBtnRightClickL : mOnBtnMiddleClickL;
                if (l != null) l.onBtnClick();
                else dismiss();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentGravity(int contentGravity) {
        mContentGravity = contentGravity;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextColor(int contentTextColor) {
        mContentTextColor = contentTextColor;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T contentTextSize(float contentTextSize_SP) {
        mContentTextSize = contentTextSize_SP;
        return (T) this;
    }

    /** 1 to 3 buttons. */
    @SuppressWarnings("unchecked")
    public T btnNum(int btnNum) {
        if (btnNum < 1 || btnNum > 3) throw new IllegalStateException("btnNum is [1,3]");
        mBtnNum = btnNum;
        return (T) this;
    }

    /**
     * An empty array leaves all three texts unchanged, and four or more texts set only left and
     * right. Flyco's library throws an IllegalStateException for any count outside 1 to 3.
     * Example: btnText("A", "B", "C", "D") gives left "A" and right "B", and leaves the middle
     * text as it was.
     */
    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        if (btnTexts.length == 1) {
            mBtnMiddleText = btnTexts[0];
        } else if (btnTexts.length >= 2) {
            mBtnLeftText = btnTexts[0];
            mBtnRightText = btnTexts[1];
            if (btnTexts.length == 3) mBtnMiddleText = btnTexts[2];
        }
        return (T) this;
    }

    /** In dp. */
    @SuppressWarnings("unchecked")
    public T cornerRadius(float cornerRadius_DP) {
        mCornerRadius = cornerRadius_DP;
        return (T) this;
    }

    /**
     * No listeners at all changes nothing, and four or more set only left and right, where the
     * library throws an IllegalStateException for counts outside 1 to 3. A slot that stays null
     * makes its button dismiss the dialog.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length == 1) {
            mOnBtnMiddleClickL = onBtnClickLs[0];
        } else if (onBtnClickLs.length >= 2) {
            mOnBtnLeftClickL = onBtnClickLs[0];
            mOnBtnRightClickL = onBtnClickLs[1];
            if (onBtnClickLs.length == 3) mOnBtnMiddleClickL = onBtnClickLs[2];
        }
    }
}
