// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley;

import com.android.volley.error.VolleyError;

public interface RetryPolicy {
    int getCurrentTimeout();
    int getCurrentRetryCount();
    /** Prepares the next attempt, or throws error when no attempt is left. */
    void retry(VolleyError error) throws VolleyError;
}
