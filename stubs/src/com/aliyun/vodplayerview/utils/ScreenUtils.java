// Plain stand-in of the Aliyun player view's helpers for local runs: only the members this app uses.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    /** Screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
