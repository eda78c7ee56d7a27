// A small working replacement of the Volley library API, written from this app's callers
// (not the library's source).
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker threads take requests, do the HTTP with HttpURLConnection and parse; results and errors
 * go to the main thread. Timeouts are retried by the request's RetryPolicy and end as
 * NoConnectionError, like connect failures (which are not retried); a non-2xx status is a
 * ServerError; a RuntimeException from parseNetworkResponse becomes a plain VolleyError.
 */
public class RequestQueue {
    private static final int DEFAULT_POOL_SIZE = 4;

    private final BlockingQueue<Request<?>> mQueue = new LinkedBlockingQueue<Request<?>>();
    private final Set<Request<?>> mCurrent = new HashSet<Request<?>>();
    private final Thread[] mWorkers;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * This stub takes only a thread count and has no Cache or Network, unlike Volley's
     * RequestQueue, so nothing is cached and every request goes to HttpURLConnection.
     */
    public RequestQueue(int threadPoolSize) {
        mWorkers = new Thread[threadPoolSize];
    }

    public RequestQueue() {
        this(DEFAULT_POOL_SIZE);
    }

    public synchronized void start() {
        stop();
        for (int i = 0; i < mWorkers.length; i++) {
            mWorkers[i] = new Thread(new Runnable() {
                @Override public void run() { work(); }
            }, "Volley-" + i);
            mWorkers[i].setDaemon(true);
            mWorkers[i].start();
        }
    }

    public synchronized void stop() {
        for (int i = 0; i < mWorkers.length; i++) {
            if (mWorkers[i] != null) mWorkers[i].interrupt();
            mWorkers[i] = null;
        }
    }

    public <T> Request<T> add(Request<T> request) {
        synchronized (mCurrent) { mCurrent.add(request); }
        mQueue.add(request);
        return request;
    }

    /** Cancels every queued or running request whose tag equals tag; none of them is delivered. */
    public void cancelAll(Object tag) {
        if (tag == null) throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        synchronized (mCurrent) {
            for (Request<?> r : mCurrent) {
                if (tag.equals(r.getTag())) r.cancel();
            }
        }
    }

    private void finish(Request<?> request) {
        synchronized (mCurrent) { mCurrent.remove(request); }
    }

    private void work() {
        while (!Thread.currentThread().isInterrupted()) {
            Request<?> request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            process(request);
        }
    }

    private <T> void process(final Request<T> request) {
        if (request.isCanceled()) { finish(request); return; }
        Response<T> response;
        try {
            response = request.parseNetworkResponse(perform(request));
            if (response == null) throw new RuntimeException("parseNetworkResponse returned null");
        } catch (VolleyError e) {
            response = Response.error(e);
        } catch (RuntimeException e) {
            VolleyLog.e("Unhandled exception %s", e.toString());
            response = Response.error(new VolleyError(e));
        }
        final Response<T> result = response;
        mMainHandler.post(new Runnable() {
            @Override public void run() {
                finish(request);
                if (request.isCanceled()) return;
                if (result.isSuccess()) request.deliverResponse(result.result);
                else request.deliverError(result.error);
            }
        });
    }

    private NetworkResponse perform(Request<?> request) throws VolleyError {
        RetryPolicy policy = request.getRetryPolicy();
        if (policy == null) policy = new DefaultRetryPolicy();
        while (true) {
            try {
                return attempt(request, policy.getCurrentTimeout());
            } catch (SocketTimeoutException e) {
                policy.retry(new NoConnectionError(e));
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }

    private static NetworkResponse attempt(Request<?> request, int timeoutMs) throws IOException, VolleyError {
        long start = System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = request.getBody();
            switch (request.getMethod()) {
                case Request.Method.GET: conn.setRequestMethod("GET"); body = null; break;
                case Request.Method.PUT: conn.setRequestMethod("PUT"); break;
                case Request.Method.DELETE: conn.setRequestMethod("DELETE"); body = null; break;
                case Request.Method.POST: conn.setRequestMethod("POST"); break;
                default: conn.setRequestMethod(body != null ? "POST" : "GET");
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = conn.getOutputStream();
                try { out.write(body); } finally { out.close(); }
            }
            int status = conn.getResponseCode();
            if (status == -1) throw new IOException("Could not retrieve response code");
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                String name = h.getKey();
                if (name == null || h.getValue() == null || h.getValue().isEmpty()) continue;
                headers.put(name.equalsIgnoreCase("Content-Type") ? "Content-Type" : name,
                        h.getValue().get(h.getValue().size() - 1));
            }
            InputStream in;
            try {
                in = conn.getInputStream();
            } catch (IOException e) {
                in = conn.getErrorStream();
                if (in == null && status >= 200 && status <= 299) throw e;
            }
            byte[] data = readAll(in);
            NetworkResponse response = new NetworkResponse(status, data, headers,
                    status == HttpURLConnection.HTTP_NOT_MODIFIED, System.currentTimeMillis() - start);
            // Every non-2xx status, 304 included, is thrown as a ServerError with no retry, while
            // Volley's BasicNetwork returns a 304 as a not-modified response and retries a 401 or
            // 403 as an AuthFailureError.
            if (status < 200 || status > 299) throw new ServerError(response);
            return response;
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in == null) return bytes.toByteArray();
        try {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
        } finally {
            in.close();
        }
        return bytes.toByteArray();
    }
}
