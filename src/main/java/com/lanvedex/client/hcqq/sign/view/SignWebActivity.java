package com.lanvedex.client.hcqq.sign.view;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.sign.request.api.InviteIdApi;

/**
 * 活动页面: the H5 page of an activity (banner or a card bag to get for free), extras "url" and
 * "activity_id"; opened without extras (sign-in while an activity runs) it shows the sign-in
 * activity page. The page talks to the app through the "javatojs" bridge of DissWebActivity
 * (onBack, onMenuShare).
 */
public class SignWebActivity extends DissWebActivity {

    String activityId;

    @Override
    public void initParams() {
        // Without a link the sign-in activity page is shown; DissWebActivity adds uid and exam_id.
        if (StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            getIntent().putExtra("url", Constants.SHARE_SIGN_URL);
        }
        super.initParams();
        activityId = getIntent().getStringExtra("activity_id");
    }

    @Override
    public void initData() {
        // The user takes part in the activity: the server keeps the invitation of this user for it.
        if (StringUtils.isNotEmpty(activityId)) {
            RequestManager.getInstance().call(new InviteIdApi(new InviteIdApi.InviteIdParams(activityId), respInviteListener, errorListener));
        }
    }

    Response.Listener<NullResult> respInviteListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };
}
