/*
 * Fetches the subjects for an exam by POST to ApiUrl.getUrl() and parses the reply into an array
 * of TestResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.TestResult;

/**
 * 获取专业
 */

public class TestApi extends AbsJsonRequest<TestApi.WayBillParams, TestResult[]> {

    /**
     * The listener is typed on TestResult[], so the reply is delivered as an array. id and is_case
     * are sent exactly as the caller gives them.
     */
    public TestApi(TestApi.WayBillParams params, Response.Listener<TestResult[]> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener, TestResult[].class);
    }

    public static class WayBillParams extends BaseJSONParams {
        public WayBillParams(String id,String is_case) {
            puts("id", id);
            puts("is_case", is_case);
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getAllSubjectByExamIdUrl();
        }
    }
}
