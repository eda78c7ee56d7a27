/*
 * Deprecated POST request that creates an issue from content, a description and up to three
 * picture names, expecting an empty result. The params add the user id under uphone and the
 * current date. They then fill the picName1 to picName3 keys.
 */
package com.lanvedex.client.hcqq.issue.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

import java.util.List;

@Deprecated
public class IssueCreateApi extends AbsJsonRequest<IssueCreateApi.IssueCreateParams, NullResult> {

    public IssueCreateApi(IssueCreateParams params, Response.Listener<NullResult> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, NullResult.class);
    }

    /**
     * Request Params
     */
    public static class IssueCreateParams extends BaseJSONParams {

        /**
         * @param content   内容
         * @param desc
         * @param filenames 图片名称
         */
        public IssueCreateParams(String content, String desc, List<String> filenames) {
            puts("content", content);
            puts("uphone", UniApplication.getInstance().getUserInfo().getUserId());
            // The date is taken when the params are built, not when the request is sent.
            puts("date", DateUtil.getCurrentDateForIOS());
            puts("desc", desc);
            // All three picture keys are first set empty, so each key is present even when fewer
            // than three names, or none, are given.
            puts("picName1", "");
            puts("picName2", "");
            puts("picName3", "");

            if (filenames != null) {
                // Names are matched by position to picName1, picName2 and picName3. For example,
                // two names fill the first two keys. Entries past the third are skipped.
                for (int i = 0; i < filenames.size(); i++) {
                    if (i == 0) {
                        puts("picName1", filenames.get(i));
                    } else if (i == 1) {
                        puts("picName2", filenames.get(i));
                    } else if (i == 2) {
                        puts("picName3", filenames.get(i));
                    }
                }
            }
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getsaveAskUrl();
        }
    }
}
