// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class ParseError extends VolleyError {
    public ParseError() { }

    public ParseError(NetworkResponse response) { super(response); }

    public ParseError(Throwable cause) { super(cause); }
}
