/*
 * Builds a JSON request made of a method name and a body object that the puts and removes methods
 * edit. Serializing through toString first signs the body: an md5 token over its sorted plain
 * fields plus a signing key, with the key then removed so it is never sent.
 */
package com.lanvedex.client.core.network.params;

import com.lanvedex.client.core.utils.Md5Util;
import com.lanvedex.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJSONParams extends JSONObject {

    public static final String METHODNAME = "req_method";
    public static final String BODY = "req_body";

    public abstract String getMethodName();

    /**
     * getMethodName is called here, before any subclass constructor has run, so an override must
     * not depend on subclass fields.
     */
    public BaseJSONParams() {
        try {
            this.put(METHODNAME, getMethodName());
            this.put(BODY, new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BaseJSONParams(JSONObject jsonObject) {
        try {
            this.put(METHODNAME, getMethodName());
            // Parsed from text into a new object, so later puts change only this copy and never
            // the caller's object.
            this.put(BODY, new JSONObject(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void puts(String key, String val) {
        try {
            // An empty value is stored as an empty string, so the key stays in the body and takes
            // part in the signature.
            if (StringUtils.isEmpty(val))
                optJSONObject(BODY).putOpt(key, "");
            else
                optJSONObject(BODY).putOpt(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void puts(String key, JSONObject val) {
        try {
            optJSONObject(BODY).putOpt(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void puts(String key, JSONArray val) {
        try {
            optJSONObject(BODY).putOpt(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void removes(String key) {
        optJSONObject(BODY).remove(key);
    }

    @Override
    public String toString() {
        // Sign the body: md5 over the sorted params plus the key, then drop the key again
        if (!optJSONObject(BODY).has("token")) {
            puts("key", "YOUR_SIGN_KEY");
            puts("token", Md5Util.md5(sort(optJSONObject(BODY))));
            removes("key");
        }

        return super.toString();
    }

    /**
     * Joins the string and number fields in key order as key=value pairs separated by ampersands,
     * skipping nested objects and arrays. For example, fields b=2, a=1 and list=[…] give a=1&b=2.
     */
    String sort(JSONObject obj) {
        List<String> sortlist = new ArrayList<String>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            sortlist.add(k);
        }
        Collections.sort(sortlist);

        StringBuffer s = new StringBuffer();
        for (String k : sortlist) {
            Object value = obj.opt(k);
            if (value instanceof JSONArray || value instanceof JSONObject) {
                continue;
            }
            s.append(k + "=" + value + "&");
        }
        // An empty result would make lastIndexOf return -1 and this call throw; from toString the
        // key field is always present, so there is at least one pair.
        s.deleteCharAt(s.lastIndexOf("&"));
        return s.toString();
    }

}
