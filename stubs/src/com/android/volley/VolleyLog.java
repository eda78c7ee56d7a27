// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley;

import android.util.Log;

public class VolleyLog {
    public static String TAG = "Volley";

    public static void e(String format, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
