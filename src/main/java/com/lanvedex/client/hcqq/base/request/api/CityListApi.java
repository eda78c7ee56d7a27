/*
 * Posts a JSON request to the shared ApiUrl.getUrl() address, with getRegionCityUrl naming the
 * operation, and parses the response into a CityBean array.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.model.CityBean;

public class CityListApi extends AbsJsonRequest<CityListApi.CityListParams, CityBean[]> {

    public CityListApi(CityListParams params, Response.Listener<CityBean[]> listener, Response.ErrorListener errorListener) {
        super(Method.POST,ApiUrl.getUrl(), params, listener, errorListener, CityBean[].class);
    }
    /**
     * Adds no fields of its own; only the operation name set below distinguishes it.
     */
    public static class CityListParams extends BaseJSONParams {
        @Override
        public String getMethodName() {
            return ApiUrl.getRegionCityUrl();
        }
    }
}
