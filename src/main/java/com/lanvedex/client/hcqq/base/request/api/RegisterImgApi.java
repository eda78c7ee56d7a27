/*
 * Uploads a portrait file as a multipart request to ApiUrl.gePortraitUrl(), with the file under
 * filePartName together with the bodys fields. The reply is parsed into a UserResult.
 */
package com.lanvedex.client.hcqq.base.request.api;

import com.android.volley.Response;
import com.lanvedex.client.core.network.api.MultipartRequest;
import com.lanvedex.client.core.network.params.BaseParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

import java.io.File;
import java.util.Map;

/**
 * 注册头像上传接口
 */

public class RegisterImgApi extends MultipartRequest {

    public RegisterImgApi(Response.Listener<UserResult> listener, Response.ErrorListener errorListener, String filePartName, File file, Map<String, String> bodys) {
        super(ApiUrl.gePortraitUrl(), listener, errorListener,filePartName,file,bodys,UserResult.class);
    }

    public static class RegisterImgParams extends BaseParams {
        /**
         * Fills its fields with put from BaseParams instead of puts, adds the fixed type
         * "registerPic", and overrides no getMethodName.
         */
        public RegisterImgParams(String uid,String uname) {
            put("uid", uid);
            put("uname", uname);
            put("type", "registerPic");
        }
    }
}
