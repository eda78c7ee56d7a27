// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class VolleyError extends Exception {
    /** The reply, when there was one (ServerError carries it); otherwise null. */
    public final NetworkResponse networkResponse;

    public VolleyError() { networkResponse = null; }

    public VolleyError(NetworkResponse response) { networkResponse = response; }

    public VolleyError(String message) { super(message); networkResponse = null; }

    public VolleyError(String message, Throwable cause) { super(message, cause); networkResponse = null; }

    public VolleyError(Throwable cause) { super(cause); networkResponse = null; }
}
