// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/** A reply whose status is not 2xx; networkResponse holds its status, headers and body. */
public class ServerError extends VolleyError {
    public ServerError() { }

    public ServerError(NetworkResponse response) { super(response); }
}
