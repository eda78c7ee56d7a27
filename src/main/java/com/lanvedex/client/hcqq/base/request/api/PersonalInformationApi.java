/*
 * Loads a user's personal information by POST to ApiUrl.getUrl() and parses the reply into a
 * UserResult, the same result type LoginApi uses.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

/**
 * 个人信息接口
 */

public class PersonalInformationApi extends AbsJsonRequest<PersonalInformationApi.PersonalInformationParams, UserResult> {

    public PersonalInformationApi(PersonalInformationApi.PersonalInformationParams params, Response.Listener<UserResult> callback, Response.ErrorListener errorListener) {
        super(Method.POST, ApiUrl.getUrl(),params, callback, errorListener,UserResult.class);
    }

    public static class PersonalInformationParams extends BaseJSONParams {
        /**
         * Unlike the main-page params, uid is taken from the caller rather than from
         * UniApplication user info, so this works before that info is set.
         */
        public PersonalInformationParams(String uid) {
            puts("uid",uid);
        }
        @Override
        public String getMethodName() {
            return ApiUrl.getPersonalInformationUrl();
        }
    }
}
