// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley.error;

/** No reply: connect failure, or timeouts once the RetryPolicy has no attempt left. */
public class NoConnectionError extends VolleyError {
    public NoConnectionError() { }

    public NoConnectionError(Throwable cause) { super(cause); }
}
