package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * The password eye: a checkable image. Checked means the password is shown. The check state is
 * part of the drawable state (state_checked), so a selector given as src shows the open or the
 * closed eye; the unchecked eye is also drawn faded. Without a src it shows the framework's eye.
 */
public class VisibleView extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean isChecked;

    public VisibleView(Context context) {
        this(context, null);
    }

    public VisibleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Without a src the framework's eye icon is shown.
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_menu_view);
        }
        showState();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (isChecked != checked) {
            isChecked = checked;
            refreshDrawableState();
            showState();
        }
    }

    /**
     * Goes through setChecked so the look always follows the state.
     */
    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    private void showState() {
        setAlpha(isChecked ? 1.0f : 0.4f);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
