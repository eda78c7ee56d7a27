// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    /** A started queue with 4 worker threads; context is not used. */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(4);
        queue.start();
        return queue;
    }
}
