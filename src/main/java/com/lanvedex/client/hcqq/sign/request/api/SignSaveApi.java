/*
 * Sends the save POST that SignNorActivity fires from its sign button, with the user id as the
 * only parameter. The reply arrives as a raw JSONObject. The activity does not read it; on success
 * it requests fresh figures through SignApi instead.
 */
package com.lanvedex.client.hcqq.sign.request.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanvedex.client.core.network.api.AbsJsonRequest;
import com.lanvedex.client.core.network.params.BaseJSONParams;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import org.json.JSONObject;

public class SignSaveApi extends AbsJsonRequest<SignSaveApi.SignSaveParams, JSONObject> {


  public SignSaveApi(SignSaveParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    super(Request.Method.POST, ApiUrl.getUrl(), params, listener, errorListener, JSONObject.class);
  }

  /**
   * <p>参数设置类</p>
   */
  public static class SignSaveParams extends BaseJSONParams {

    public SignSaveParams() {
      puts("uid", UniApplication.getInstance().getUserInfo().getUserId());
    }

    @Override
    public String getMethodName() {
      return ApiUrl.getSaveSignUrl();
    }
  }

}
