/*
 * Volley request base for form-encoded POSTs that parse a status/msg/data envelope into RESULT.
 * getParams adds the logged-in user's id to the caller's map unless one is already there, and
 * getHeaders adds a TOKEN header while logged in. On the network thread parseData stores status
 * and msg in the static HandleCode fields and deserialises the data value with Gson into cls; JSON
 * or encoding failures become ParseError. Results go to the listener, and errors go to the error
 * listener and then to a toast chosen by type.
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

public abstract class AbsRequest<PARAMS extends Map<String, String>, RESULT> extends Request<RESULT> {

	public static final int MY_SOCKET_TIMEOUT_MS = 10000;

	private Map<String, String> mParamsMap;
	private Response.Listener<RESULT> mListener;
	private Class<RESULT> mClass;
	private String url;

	/**
	 * params is kept by reference, so the caller's map receives any userId added at send time.
	 */
	public AbsRequest(int method, String url, PARAMS params, Response.Listener<RESULT> listener, Response.ErrorListener errorListener, Class<RESULT> cls) {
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
			if (((HeaderCodeError) error).getStatusCode() == 21013) {
				ActivityUtils.toast("请求错误!");
			}
		}
		LogUtils.e(error.toString());
	}

	/**
	 * Throws HeaderCodeError for any HTTP_HEADER_CODE other than 200, carrying the message after
	 * JSONTokener unwraps it.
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
		// A missing status or msg throws JSONException and becomes ParseError; a non-numeric
		// status throws NumberFormatException, outside the two exceptions parseNetworkResponse
		// catches.
		HandleCode.code = Integer.valueOf(jo.getString("status"));
		HandleCode.headerMessage = String.valueOf(jo.getString("msg"));
		// A reply without data yields a null result, which is still delivered to the listener as a
		// success.
		if (!jo.has("data")) {
			result = null;
		} else {
			// getString gives the data value as JSON text, which Gson maps onto mClass; for
			// example {"id":3} fills an id field of the result class with 3.
			result = GsonHelper.getDeserializer().fromJson(
					jo.getString("data"),
					mClass);
		}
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

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		if (UniApplication.getInstance().hasLogin()) {
			// An existing userId is kept; the logged-in user's id is added only when the key is
			// absent.
			if (!mParamsMap.containsKey("userId"))
				mParamsMap.put("userId", UniApplication.getInstance().getUserInfo().getUserId());
		}
		LogUtils.i("dev request url: " + url + " request params: " + GsonHelper.writeValue(mParamsMap));

		return mParamsMap;
	}


	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		if (UniApplication.getInstance().hasLogin()) {
			headers.put("TOKEN", UniApplication.getInstance().getUserInfo().getToken());
		}
		// only header names are logged, the token stays out of the log
		LogUtils.i(headers.keySet().toString());
		return headers;
	}

	@Override
	public String getBodyContentType() {
		// Matches the form encoding Volley applies to getParams, using the request's parameter
		// encoding as charset.
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}
}
