/*
 * Multipart upload that posts files plus text fields to the issue upload URL, expecting an empty
 * result. makeUrl appends a map to a URL as a query string. IssueImgParams builds the text fields
 * for an issue, including the user id, the user's subject as exam_id and the current date.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.MultipartRequest;
import com.lanvedex.client.core.network.params.BaseParams;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import java.io.File;
import java.util.List;
import java.util.Map;

public class IssueImgApi extends MultipartRequest {

    public IssueImgApi(Response.Listener<NullResult> listener, Response.ErrorListener errorListener, List<String> filePartName, List<File> files, Map<String, String> params) {
        super(ApiUrl.getUploadForIssueUrl(), listener, errorListener, filePartName, files, params, NullResult.class);
    }

    public static String makeUrl(String url, Map<String, String> mParams) {
        String urlTemp = url;
        // A null or empty map returns the URL unchanged. Otherwise the first pair gets ? and later
        // pairs get &: the map a=1, b=2 on /u gives /u?a=1&b=2. Keys and values are joined as
        // given, and their order follows the map's iteration order.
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

    public static class IssueImgParams extends BaseParams {

        public IssueImgParams(String desc, String content, String question_id, String type) {
            put("uid", UniApplication.getInstance().getUserInfo().getUserId());
            put("content", content);
            put("date", DateUtil.getCurrentDateForIOS());
            put("desc", desc);
            // type is always the fixed value issue; the caller's type argument goes under askType
            // instead.
            put("type", "issue");
            put("askType", type);
            put("exam_id", UniApplication.getInstance().getUserInfo().getSubject());
            put("question_id", question_id);
        }
    }

}
