// Small working replacement of the Flyco dialog library's API, written from this app's callers.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Dialog whose content is the view returned by onCreateView() (built once, in onCreate).
 * setUiBeforShow() runs on every show, before the window appears. The window is
 * widthScale x screen width wide (0 = wrap) and heightScale x screen height high (0 = wrap).
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** Whether a touch outside the content cancels the dialog (setCanceledOnTouchOutside). */
    protected boolean mCancel = true;
    protected float mWidthScale = 1f;
    protected float mHeightScale = 0f;
    protected int mGravity = android.view.Gravity.CENTER;
    protected View mContentView;
    private boolean mDimEnabled = true;
    private BaseAnimatorSet mShowAnim;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** The dialog's content; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Applies the chained settings to the views; called before each show. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window w = getWindow();
        int width = mWidthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.widthPixels * mWidthScale);
        int height = mHeightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mDisplayMetrics.heightPixels * mHeightScale);
        w.setLayout(width, height);
        w.setGravity(mGravity);
        if (mDimEnabled) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setDimAmount(0.5f);
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setUiBeforShow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BaseAnimatorSet anim = mShowAnim != null ? mShowAnim : defaultShowAnim();
        if (anim != null && mContentView != null) anim.playOn(mContentView);
    }

    /** Animation used when showAnim() was not called; none here. */
    protected BaseAnimatorSet defaultShowAnim() {
        return null;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancel = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        mHeightScale = heightScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    protected int dp2px(float dp) {
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }
}
