/*
 * Sends a multipart request with a single file and its part name to gePortraitUrl, and the
 * listener receives a NullResult. HeadImgParams builds the form fields, and makeUrl can append a
 * map as a query string.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.MultipartRequest;
import com.lanvedex.client.core.network.params.BaseParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import java.io.File;
import java.util.Map;

public class HeadImgApi extends MultipartRequest {

    public HeadImgApi(Response.Listener<NullResult> listener, Response.ErrorListener errorListener, String filePartName, File files, Map<String, String> params) {
        super(ApiUrl.gePortraitUrl(), listener, errorListener, filePartName, files, params, NullResult.class);
    }
    public static class HeadImgParams extends BaseParams {
        /**
         * The fields are uid from the current user and type "head".
         */
        public HeadImgParams(){
            put("uid", UniApplication.getInstance().getUserInfo().getUserId());
            put("type","head");
        }
    }
    /**
     * Same joining as the feedback request: "?" before the first entry and "&" before later ones,
     * in map order, with no change to keys or values. A null or empty map leaves url as it is. For
     * example, "u" with {x=1} gives "u?x=1".
     */
    public static String makeUrl(String url, Map<String, String> mParams){
        String urlTemp = url;
        if (mParams != null && mParams.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (i == 0) {
                    urlTemp += "?";
                } else {
                    urlTemp += "&";
                }
                urlTemp += entry.getKey() + "=" + entry.getValue();
                i++;
            }
        }

        return urlTemp;
    }

}
