/*
 * Sends a multipart request to getFeedbackUrl carrying files, their part names and form fields,
 * and the listener receives a NullResult. FeedbackParams builds the fields, and makeUrl can append
 * a map as a query string.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.MultipartRequest;
import com.lanvedex.client.core.network.params.BaseParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FeedbackApi extends MultipartRequest {

    public FeedbackApi(Response.Listener<NullResult> listener, Response.ErrorListener errorListener, List<String> filePartName, List<File> files, Map<String, String> params) {
        super(ApiUrl.getFeedbackUrl(), listener, errorListener, filePartName, files, params, NullResult.class);
    }
    public static class FeedbackParams extends BaseParams {
        /**
         * The fields are uid from the current user, type "feedback", and the text as content.
         */
        public FeedbackParams(String text){
            put("uid", UniApplication.getInstance().getUserInfo().getUserId());
            put("type","feedback");
            put("content",text);
        }
    }
    /**
     * Appends each entry as key=value, with "?" before the first and "&" before the rest, in the
     * map's iteration order. Keys and values go in as given. A null or empty map returns url
     * unchanged. For example, "u" with {a=1, b=2} gives "u?a=1&b=2".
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
