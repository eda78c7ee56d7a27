// Plain stand-in of Umeng share for local runs: nothing is sent; only the members this app calls.
package com.umeng.socialize.utils;

import android.app.Dialog;

/** Shows / closes a progress dialog without failing when it is null or in the wrong state. */
public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) dialog.show();
        } catch (RuntimeException ignored) {
            // the window may already be gone
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (RuntimeException ignored) {
            // the window may already be gone
        }
    }
}
