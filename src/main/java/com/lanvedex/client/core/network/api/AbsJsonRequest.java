/*
 * Volley request base that sends its parameters as a JSON body by POST and turns the reply into
 * RESULT. On the network thread parseNetworkResponse calls parseData, which copies the reply's
 * status and msg into the static HandleCode fields and picks the payload key with getDataField;
 * JSON or encoding failures become ParseError. Success reaches the listener through
 * deliverResponse, and failures reach the error listener before deliverError shows a toast chosen
 * by error type.
 */
package com.lanvedex.client.core.network.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.JsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanvedex.client.core.exception.HeaderCodeError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class AbsJsonRequest<PARAMS extends JSONObject, RESULT> extends JsonRequest<RESULT> {

    public static final int MY_SOCKET_TIMEOUT_MS = 10000;

    private Response.Listener<RESULT> mListener;
    private Class<RESULT> mClass;
    private String url, params;

    /**
     * params.toString() becomes the body and is also kept for logging in getBody; the request
     * always goes out as Method.POST.
     */
    public AbsJsonRequest(int method, String url, BaseJSONParams params, Response.Listener<RESULT> listener, Response.ErrorListener errorListener, Class<RESULT> cls) {
        super(Method.POST, url, params.toString(), listener, errorListener);
        this.mClass = cls;
        this.params = params.toString();
        this.mListener = listener;
        this.url = url;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 10 s initial timeout and one retry; with multiplier 1.0 the retry's timeout grows to
        // 10000 + 10000 × 1.0 = 20000 ms.
        RetryPolicy mRetryPolicy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
        return mRetryPolicy;
    }

    @Override
    protected void deliverResponse(RESULT response) {
        mListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // The caller's error listener runs first, so it and the toast both fire for the same
        // error.
        super.deliverError(error);
        if (error instanceof ParseError) {
            ActivityUtils.toast("解析错误!");
            LogUtils.i("deliverError 解析错误: " + url);
        } else if (error instanceof ServerError) {
            ActivityUtils.toast("服务器错误!");
        } else if (error instanceof NoConnectionError) {
            ActivityUtils.toast("服务器连接失败!");
        } else if (error instanceof HeaderCodeError) {
            // Only header status 21013 gets a toast; other HeaderCodeError codes are just logged
            // below.
            if (((HeaderCodeError) error).getStatusCode() == 21013) {
                ActivityUtils.toast("请求错误!");
            }
        }
        LogUtils.e(error.toString());
    }

    /**
     * Reads HTTP_HEADER_CODE as an int and throws HeaderCodeError for anything but 200. A
     * non-empty HTTP_HEADER_MSG is unwrapped with JSONTokener, so a quoted value such as "expired"
     * becomes expired.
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

    protected RESULT parseData(NetworkResponse response) throws UnsupportedEncodingException,
            JSONException {
        String jsonString = new String(response.data,
                HttpHeaderParser.parseCharset(response.headers));
        LogUtils.i(jsonString);
        JSONObject jo = new JSONObject(jsonString.toString());
        RESULT result;
        // A missing status or msg key throws JSONException and ends as ParseError, while a
        // non-numeric status throws NumberFormatException, which parseNetworkResponse does not
        // catch. Every reply overwrites these static fields, so they hold the most recently parsed
        // one.
        HandleCode.code = Integer.valueOf(jo.getString("status"));
        HandleCode.headerMessage = String.valueOf(jo.getString("msg"));
        // Asking for JSONObject.class returns the whole envelope, status and msg included, without
        // looking for a payload key.
        if (mClass.equals(JSONObject.class)) {
            result = (RESULT) jo;
        } else {
            if (StringUtils.isEmpty(getDataField(jo))) {
                result = null;
            } else {
                if (mClass.equals(JSONArray.class)) {
                    // getString returns the array as JSON text, which is parsed again; an empty
                    // string gives null.
                    String temp = jo.getString(getDataField(jo));

                    if (StringUtils.isEmpty(temp))
                        result = null;
                    else
                        result = (RESULT) new JSONArray(temp);
                } else {
                    result = GsonHelper.getDeserializer().fromJson(
                            jo.getString(getDataField(jo)),
                            mClass);
                }
            }
        }
        return result;
    }

    /**
     * Returns the first key present in this fixed order, or an empty string when none is, which
     * parseData turns into a null result. Example: a reply holding both list and units yields
     * list.
     */
    private String getDataField(JSONObject jo) {
        String temp = "";
        if (jo.has("list"))
            temp = "list";
        else if (jo.has("units"))
            temp = "units";
        else if (jo.has("questions"))
            temp = "questions";
        else if (jo.has("userinfo"))
            temp = "userinfo";
        else if (jo.has("cardPackage"))
            temp = "cardPackage";
        else if (jo.has("userSign"))
            temp = "userSign";
        return temp;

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

    @Override
    public byte[] getBody() {
        LogUtils.i("dev request url: " + url + " request params: " + params);
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Nothing is added here, so these requests carry no TOKEN header.
        Map<String, String> headers = new HashMap<String, String>();
        LogUtils.i(headers.toString());
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + getParamsEncoding();
    }
}
