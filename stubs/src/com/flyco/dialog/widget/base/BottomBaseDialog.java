// Small working replacement of the Flyco dialog library's API, written from this app's callers.
package com.flyco.dialog.widget.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** A full-width dialog at the bottom of the screen that slides up when shown. */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mGravity = Gravity.BOTTOM;
        mWidthScale = 1f;
    }

    @Override
    protected BaseAnimatorSet defaultShowAnim() {
        return new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                duration = 250;
                animatorSet.play(ObjectAnimator.ofFloat(view, "translationY",
                        mDisplayMetrics.heightPixels / 2f, 0f));
            }
        };
    }
}
