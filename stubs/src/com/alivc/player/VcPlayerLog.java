// Plain stand-in of the Aliyun player's log helper for local runs: writes to logcat.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
