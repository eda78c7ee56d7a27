// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley.error;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() { }

    public AuthFailureError(String message) { super(message); }
}
