// Small working replacement of the Flyco animation library's API, written from this app's callers.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/** An animation played on a dialog's content view when it shows. */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /** Fills animatorSet with the animators for the view. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
