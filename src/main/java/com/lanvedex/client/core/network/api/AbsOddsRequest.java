/*
 * Volley request base that posts the caller's string map as form fields with login details
 * attached. Before sending, getParams writes the logged-in user's id into the map and getHeaders
 * adds a TOKEN header, both reading UniApplication's login state at send time. On the network
 * thread parseNetworkResponse calls parseData; when the reply has a data key, its code and msg go
 * into the static HandleCode fields and the data object is parsed. JSON or encoding failures
 * become ParseError, and deliverError shows a toast by error type after the error listener runs.
 */
package com.lanvedex.client.core.network.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanvedex.client.core.exception.HeaderCodeError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.UniApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbsOddsRequest<PARAMS extends Map<String, String>, RESULT, CLAss> extends Request<RESULT> {

    public static final int MY_SOCKET_TIMEOUT_MS = 10000;

    private Map<String, String> mParamsMap;
    private Response.Listener<RESULT> mListener;
    private Class<CLAss> mClass;
    protected String url;

    /**
     * params is kept by reference, so the userId added in getParams also lands in the caller's
     * map; the request always goes out as POST.
     */
    public AbsOddsRequest(int method, String url, PARAMS params, Response.Listener<RESULT> listener, Response.ErrorListener errorListener, Class<CLAss> cls) {
        super(Method.POST, url, errorListener);
        this.mClass = cls;
        this.mListener = listener;
        this.mParamsMap = params;
        this.url = url;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Same 10 s, one-retry policy as the other request bases.
        RetryPolicy mRetryPolicy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
        return mRetryPolicy;
    }

    @Override
    protected void deliverResponse(RESULT response) {
        mListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        if (error instanceof ParseError) {
            ActivityUtils.toast("解析错误!");
            LogUtils.i("deliverError 解析错误: " + url);
        } else if (error instanceof ServerError) {
            ActivityUtils.toast("服务器错误!");
        } else if (error instanceof NoConnectionError) {
            ActivityUtils.toast("服务器连接失败!");
        } else if (error instanceof HeaderCodeError) {
            // Only 21013 gets a toast; other header codes are just logged.
            if (((HeaderCodeError) error).getStatusCode() == 21013) {
                ActivityUtils.toast("请求错误!");
            }
        }
        LogUtils.e(error.toString());
    }

    /**
     * Throws HeaderCodeError unless HTTP_HEADER_CODE is 200, after unwrapping a non-empty message
     * from its JSON text.
     */
    protected void parseHeaders(NetworkResponse response) throws HeaderCodeError, JSONException {
        LogUtils.i(response.headers.toString());
        int headerCode = Integer.parseInt(response.headers.get("HTTP_HEADER_CODE").toString());
        String headerMessage = response.headers.get("HTTP_HEADER_MSG");
        if (!headerMessage.equals(""))
            headerMessage = new JSONTokener(headerMessage).nextValue().toString();
        if (headerCode != 200)
            throw new HeaderCodeError(headerCode, headerMessage);
    }

    protected RESULT parseData(NetworkResponse response) throws UnsupportedEncodingException, JSONException {
        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        RESULT result;
        LogUtils.i(jsonString);
        JSONObject jo = new JSONObject(jsonString.toString());
        // Without a data key, code and msg are left untouched, so HandleCode keeps the values from
        // the previous reply.
        if (jo.has("data")) {
            HandleCode.code = Integer.valueOf(jo.getString("code"));
            HandleCode.headerMessage = String.valueOf(jo.getString("msg"));
            // The data value must itself be a JSON object; an array or a plain string throws
            // JSONException, which becomes ParseError.
            jo = new JSONObject(jo.getString("data"));
        }
        jo.keys();
        result = null;
        return result;
    }


    @Override
    protected Response<RESULT> parseNetworkResponse(NetworkResponse response) {
        try {
            RESULT result = parseData(response);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * No content type is set here, so Volley's default form encoding turns this map into the body.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Puts userId unconditionally, replacing any value the caller set, whereas AbsRequest
        // keeps an existing one.
        if (UniApplication.getInstance().hasLogin()) {
            mParamsMap.put("userId", UniApplication.getInstance().getUserInfo().getUserId());
        }
        LogUtils.i("dev request url: " + url + " request params: " + GsonHelper.writeValue(mParamsMap));

        return mParamsMap;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // The header map stays empty when nobody is logged in.
        if (UniApplication.getInstance().hasLogin()) {
            headers.put("TOKEN", UniApplication.getInstance().getUserInfo().getToken());
        }
        // only header names are logged, the token stays out of the log
        LogUtils.i(headers.keySet().toString());
        return headers;
    }
}
