/*
 * Sends a Volley POST whose body is a multipart form of UTF-8 string params and files. Either
 * constructor stores its inputs and builds the multipart entity once; getBodyContentType and
 * getBody then read that entity when Volley sends the request. The reply is read as JSON: its
 * status and msg go into HandleCode's static fields, then the payload is turned into RESULT and
 * passed to the listener. Errors go to the error listener first and then show a toast chosen by
 * error type.
 */
package com.lanvedex.client.core.network.api;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest<PARAMS extends Map<String, String>, RESULT>
        extends Request<RESULT> {
    /**
     * Created with the object, so buildMultipartEntity can add parts from either constructor, and
     * getBodyContentType and getBody both read this same entity.
     */
    private MultipartEntity entity = new MultipartEntity();
    private List<File> mFileParts;
    private List<String> mFilePartName;
    private Response.Listener<RESULT> mListener;
    private Map<String, String> mParams;
    private Class<RESULT> mClass;
    private String url;

    public MultipartRequest(String url, Response.Listener<RESULT> listener, Response.ErrorListener errerListener, String filePartName,
             File file, Map<String, String> params, Class<RESULT> clazz) {
        super(Method.POST, url, errerListener);
        LogUtils.i("alex request url: " + url + " request params: " + GsonHelper.writeValue(params));
        mFileParts = new ArrayList<File>();
        mFilePartName = new ArrayList<String>();

        // A missing file is only logged, and the request still goes out with just the string
        // params.
        if (file != null && file.exists()) {
            mFileParts.add(file);
            mFilePartName.add(filePartName);
        } else {
            VolleyLog.e("MultipartRequest---file not found");
        }
        mClass = clazz;
        mListener = listener;
        mParams = params;
        this.url = url;
        // Must run after the fields above are set, because it reads mParams, mFileParts and
        // mFilePartName.
        buildMultipartEntity();
    }
    public MultipartRequest(String url, Response.Listener<RESULT> listener, Response.ErrorListener errerListener, List<String> filePartName, List<File> files,
                            Map<String, String> params, Class<RESULT> clazz) {
        super(Method.POST, url, errerListener);
        mClass = clazz;
        // Names pair with files by index, and buildMultipartEntity uses temp for any file past the
        // end of this list.
        mFilePartName = filePartName;
        mListener = listener;
        mFileParts = files;
        mParams = params;
        this.url = url;
        buildMultipartEntity();
    }


    @Override
    public RetryPolicy getRetryPolicy() {
        // Each attempt times out after 10 seconds and one retry is allowed, so there are at most
        // two attempts; the default backoff multiplier lengthens the timeout for the retry.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10 * 1000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        return retryPolicy;
    }

    @Override
    protected Response<RESULT> parseNetworkResponse(NetworkResponse response) {
        Response<RESULT> result;
        try {

            // A body that is not a JSON object, or a missing status or msg field, raises
            // JSONException, which becomes a ParseError here.
            RESULT data = parseData(response);
            result = Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }

        return result;
    }
    protected RESULT parseData(NetworkResponse response) throws UnsupportedEncodingException, JSONException {
        RESULT data = null;
        String resultStr = new String(response.data,
                HttpHeaderParser.parseCharset(response.headers));
        LogUtils.i(resultStr);
        JSONObject jsonObject = new JSONObject(resultStr.toString());

        // These are shared static fields, so each parsed response overwrites the values left by
        // the previous one.
        HandleCode.code = Integer.valueOf(jsonObject.getString("status"));
        HandleCode.headerMessage = String.valueOf(jsonObject.getString("msg"));
        // For a JSONObject result the whole reply is returned; otherwise only the field picked by
        // getDataField is converted to RESULT.
        if (!mClass.equals(JSONObject.class))
            data = GsonHelper.getDeserializer().fromJson(jsonObject.optString(getDataField(jsonObject)),mClass);
        else {
            data = (RESULT) jsonObject;
        }
        return data;
    }

    private String getDataField(JSONObject jsonObject){
        // Returns the first of list, units, questions and userinfo that the reply has, checked in
        // that order, so a reply holding both units and userinfo yields units. With none of them
        // it returns the empty name, and optString then gives an empty string unless the reply has
        // that key.
        String dataList = "";
        if (jsonObject.has("list")) {
            dataList = "list";
        }else if (jsonObject.has("units")) {
            dataList = "units";
        }else if(jsonObject.has("questions")){
            dataList = "questions";
        }else if(jsonObject.has("userinfo")){
            dataList = "userinfo";
        }
        return dataList;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The base call passes the error to the error listener before any toast is shown.
        super.deliverError(error);
        if (error instanceof com.android.volley.error.ParseError) {
            ActivityUtils.toast("解析错误!");
            LogUtils.i("deliverError 解析错误: " + url);
        } else if (error instanceof com.android.volley.error.ServerError) {
            ActivityUtils.toast("服务器错误!");
        } else if(error instanceof NoConnectionError){
            ActivityUtils.toast("服务器连接失败!");
        } else if(error instanceof HeaderCodeError){
            HeaderCodeError error2 = ((HeaderCodeError) error);
            // Other header codes show no toast and are only logged below.
            if (error2.getStatusCode() == 21013) {
                ActivityUtils.toast("请求错误!");
            }
        }
        Log.e("alex", "alex: "+error.toString());
    }

    @Override
    protected void deliverResponse(RESULT response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's base implementation returns an immutable empty map, so it is swapped for a
        // HashMap that entries can be added to.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        if (UniApplication.getInstance().hasLogin()) {
        }


        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Carries the multipart boundary, which must match the one the entity writes in getBody.
        return entity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole entity, file contents included, is buffered in memory; after an IOException
        // only the bytes already written are returned.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // multi-parts
            entity.writeTo(bos);

        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return bos.toByteArray();
    }

    /**
     * Adds the string params and the file parts to the multipart entity.
     */
    private void buildMultipartEntity() {
        try {
            if (mParams != null && mParams.size() > 0) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    entity.addPart(new FormBodyPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8"))));
                }
            }
            if (mFileParts != null && mFileParts.size() > 0) {
                for (int i = 0; i < mFileParts.size(); i++) {
                    File file = mFileParts.get(i);
                    String name = "temp";
                    // Example: three files with two names give two parts with those names and a
                    // third part named temp.
                    if(mFilePartName.size() > i) {
                         name = mFilePartName.get(i);
                    }
                    entity.addPart(name, new FileBody(file));
                }
                long lenth = entity.getContentLength();
                Log.i("Mira-volley",mFileParts.size()+"个，长度："+lenth);
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
    }
}
