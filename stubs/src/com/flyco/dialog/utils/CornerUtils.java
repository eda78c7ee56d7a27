// Small working replacement of the Flyco dialog library's API, written from this app's callers.
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Solid rounded-rectangle backgrounds. */
public class CornerUtils {
    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(bgColor);
        d.setCornerRadius(cornerRadius);
        return d;
    }

    /** radii: 8 values, an x/y pair per corner from top-left clockwise. */
    public static Drawable cornerDrawable(int bgColor, float[] radii) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(bgColor);
        d.setCornerRadii(radii);
        return d;
    }
}
