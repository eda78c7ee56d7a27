package com.lanvedex.client.hcqq.base.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.pay.DoAlipay;
import com.lanvedex.client.core.pay.wxpay.WxpayHelper;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.request.api.AliPayApi;
import com.lanvedex.client.hcqq.base.request.api.WxPayApi;
import com.lanvedex.client.hcqq.base.view.activity.AliPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The pay panel of PayWayDialog (tag "pay" in widget_pay_dialog): pay for a card bag with WeChat
 * or Alipay. BagDetailsActivity gives the bag with setBagid before it shows the dialog.
 * <p>
 * A choice asks the server for an order of the bag (AliPayApi / WxPayApi, reply key "orderInfo":
 * Alipay's order string, or WeChat's pay parameters appid, partnerid, prepayid, package,
 * noncestr, timestamp, sign), closes the dialog and hands the order to the payment SDK. Alipay's
 * outcome opens AliPayEntryActivity, which on success sends the pay broadcast that makes
 * BagDetailsActivity confirm the order (PayOrderApi). WeChat reports its outcome to its own
 * callback screen only.
 */
public class PayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The bag to pay for.
     */
    String bagid;

    public void setBagid(String bagid) {
        this.bagid = bagid;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @OnClick({R.id.lyt_wx, R.id.lyt_ali, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_wx:
                if (checkBag()) {
                    UtilMethod.showProgressDialog(getActivity(), "正在生成订单...");
                    RequestManager.getInstance().call(new WxPayApi(new WxPayApi.WxPayParams(bagid),
                            respWxListener, errorListener));
                }
                break;
            case R.id.lyt_ali:
                if (checkBag()) {
                    UtilMethod.showProgressDialog(getActivity(), "正在生成订单...");
                    RequestManager.getInstance().call(new AliPayApi(new AliPayApi.AliPayParams(bagid),
                            respAliListener, errorListener));
                }
                break;
            case R.id.tv_cancel:
                doCancel();
                break;
        }
    }

    private boolean checkBag() {
        if (StringUtils.isNotEmpty(bagid)) {
            return true;
        }
        ActivityUtils.toast("未找到要购买的卡包");
        return false;
    }

    Response.Listener<JSONObject> respAliListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(getActivity());
            if (getActivity() == null || !HandleCode.requestSuccess()) {
                return;
            }
            String orderInfo = response == null ? "" : response.optString("orderInfo");
            if (StringUtils.isEmpty(orderInfo)) {
                ActivityUtils.toast("订单生成失败");
                return;
            }
            doCancel();
            new DoAlipay().payAlipay(orderInfo, getActivity(), new DoAlipay.OnPayCompleteResyltListener() {
                @Override
                public void OnResult(String resultStr, String txt, boolean result) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The result screen opens for both success and failure; isSucc carries the
                    // outcome, and on success it broadcasts the pay flag.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSucc", result);
                    ActivityUtils.startActivity(getActivity(), AliPayEntryActivity.class, bundle);
                }
            });
        }
    };

    Response.Listener<JSONObject> respWxListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(getActivity());
            if (getActivity() == null || !HandleCode.requestSuccess()) {
                return;
            }
            Map<String, String> wxstr = readWxOrder(response);
            if (wxstr.isEmpty()) {
                ActivityUtils.toast("订单生成失败");
                return;
            }
            doCancel();
            WxpayHelper.getInstent(getActivity());
            WxpayHelper.pay(wxstr, getActivity(), new WxpayHelper.onWxpayPaylistener() {
                @Override
                public void payResult(String status) {
                    // Only tells that the request went to WeChat; the outcome goes to WeChat's
                    // callback screen.
                    LogUtils.i("wx pay request sent: " + status);
                }
            });
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(getActivity());
            ActivityUtils.toast("订单生成失败");
        }
    };

    /**
     * WeChat's pay parameters under "orderInfo", as an object or as its JSON text. Empty when
     * there are none.
     */
    static Map<String, String> readWxOrder(JSONObject response) {
        Map<String, String> map = new HashMap<>();
        if (response == null) {
            return map;
        }
        JSONObject order = response.optJSONObject("orderInfo");
        if (order == null) {
            String text = response.optString("orderInfo");
            if (StringUtils.isNotEmpty(text)) {
                try {
                    order = new JSONObject(text);
                } catch (JSONException e) {
                    order = null;
                }
            }
        }
        if (order != null) {
            Iterator<String> keys = order.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, order.optString(key));
            }
        }
        return map;
    }

    /**
     * Closes the dialog holding this panel the way the back key does.
     */
    void doCancel() {
        View view = getView();
        if (view == null) {
            return;
        }
        View root = view.getRootView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
