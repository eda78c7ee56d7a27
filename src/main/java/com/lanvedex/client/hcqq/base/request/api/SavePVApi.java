/*
 * Saves a user's click count for a day by POST to ApiUrl.getUrl() and parses the reply into a
 * NullResult. The params fill in today's date when none is given.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.NullResult;

/**
 * 保存用户点击数
 */

public class SavePVApi extends AbsJsonRequest<SavePVApi.SavePVParams, NullResult> {

    public SavePVApi(SavePVApi.SavePVParams params, Response.Listener<NullResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, NullResult.class);
    }

    public static class SavePVParams extends BaseJSONParams {
        public SavePVParams(String uid,String count,String date,String version) {
            puts("uid", uid);
            // count is taken as a String and sent as given, with no numeric check.
            puts("click_num", count);
            // When StringUtils.isNotEmpty rejects date, the current date formatted with
            // DateUtil.dateFormatYMD is sent instead. For example, date "" sends today's date,
            // while any non-empty string passes through unchanged.
            if(StringUtils.isNotEmpty(date)) {
                puts("click_date", date);
            }else{
                puts("click_date", DateUtil.getCurrentDate(DateUtil.dateFormatYMD));
            }
            puts("version", version);
            puts("client", "2");
        }

        @Override
        public String getMethodName() {
            return ApiUrl.getSavePVUrl();
        }
    }
}
