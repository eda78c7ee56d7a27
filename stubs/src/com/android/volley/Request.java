// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/** A request run by RequestQueue: the worker thread parses, the main thread gets the delivery. */
public abstract class Request<T> {
    /**
     * Only these five methods exist in this stub, while Volley's Request.Method also defines HEAD,
     * OPTIONS, TRACE and PATCH.
     */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private volatile boolean mCanceled;
    private Object mTag;
    private RetryPolicy mRetryPolicy = new DefaultRetryPolicy();

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() { return mMethod; }

    public String getUrl() { return mUrl; }

    public Request<?> setTag(Object tag) { mTag = tag; return this; }

    public Object getTag() { return mTag; }

    public void cancel() { mCanceled = true; }

    public boolean isCanceled() { return mCanceled; }

    /** RequestQueue calls this once per request and keeps the instance for all attempts. */
    public RetryPolicy getRetryPolicy() { return mRetryPolicy; }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) { mRetryPolicy = retryPolicy; return this; }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() { return DEFAULT_PARAMS_ENCODING; }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /** getParams() form-encoded with getParamsEncoding(); null when there are no params. */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) return null;
        String enc = getParamsEncoding();
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), enc)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), enc));
            }
            return sb.toString().getBytes(enc);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + enc, uee);
        }
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) mErrorListener.onErrorResponse(error);
    }
}
