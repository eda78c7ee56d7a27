package com.lanvedex.client.hcqq.base.view.widget.rounddrawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Makes RoundedBitmapDrawables, the same way as the support library's factory.
 */
public final class RoundedBitmapDrawableFactory {

    private RoundedBitmapDrawableFactory() {
    }

    /**
     * res gives the target density; bitmap may be null (the drawable then draws nothing).
     */
    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return new RoundedBitmapDrawable(res, bitmap);
    }
}
