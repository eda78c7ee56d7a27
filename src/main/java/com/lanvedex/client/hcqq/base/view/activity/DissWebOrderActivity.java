/*
 * Adds payment to the web order page. The page's script calls onPay, which on the UI thread passes
 * the payment string to WxpayHelper for payType "0" or to DoAlipay for payType "1". A result
 * callback then stores the order id in payId and sets RESULT_OK; for DoAlipay this happens only
 * when result is true. A later broadcast on the pay flag action makes payReceiver call the page's
 * payOrder script with the user id and that payId. onPay clears payId before every payment, so a
 * broadcast that arrives before a result is stored calls no script.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.pay.DoAlipay;
import com.lanvedex.client.core.pay.wxpay.WxpayHelper;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.Manifest;
import com.lanvedex.client.hcqq.UniApplication;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class DissWebOrderActivity extends DissWebActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy. Keep the two matched, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		// Only senders holding PAY_FLAG (this app) reach it.
		registerReceiver(payReceiver, new IntentFilter("com.ectc.client.hcqq.payflag"), Manifest.permission.PAY_FLAG, null);
	}
	
	@Override
	@JavascriptInterface
	public void onBack()
	{
		finish();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterReceiver(payReceiver);
	}
	
	@Override
	@JavascriptInterface
	public void onPay(final String paystr, final String payType, final String id, String orderid)
	{
		MobclickAgent.onEvent(this, "100061");
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Cleared first so that a pay-flag broadcast arriving before this payment reports
				// back finds payId empty and sends nothing to the page.
				payId = "";
				if ("0".equals(payType))//微信
				{
					// paystr must be a JSON object of string values; it is turned into the key map
					// that WxpayHelper.pay receives.
					Map<String, String> wxstr= GsonHelper.jsonToMap(paystr, new TypeToken<Map<String, String>>(){
					});
					WxpayHelper.getInstent(DissWebOrderActivity.this);
					WxpayHelper.pay(wxstr, DissWebOrderActivity.this, new WxpayHelper.onWxpayPaylistener()
					{
						@Override
						public void payResult(String code)
						{
							// Set on whatever code is reported, because this callback does not
							// check the code the way the DoAlipay branch checks result.
							payId = id;
							setResult(RESULT_OK);
							MobclickAgent.onEvent(DissWebOrderActivity.this, "100060");
						}
					});
				}
				else if ("1".equals(payType))
				{
					new DoAlipay().payAlipay(paystr, DissWebOrderActivity.this, new DoAlipay.OnPayCompleteResyltListener()
					{
						@Override
						public void OnResult(String resultInfo, String resultStatus, boolean result)
						{
							if(result)
							{
								payId = id;
								setResult(RESULT_OK);
								MobclickAgent.onEvent(DissWebOrderActivity.this, "100060");
							}
							// AliPayEntryActivity is started on every result, success or not, and
							// isSucc carries the outcome.
							Bundle bundle = new Bundle();
							bundle.putBoolean("isSucc",result);
							ActivityUtils.startActivity(DissWebOrderActivity.this,AliPayEntryActivity.class,bundle);
						}
					});
				}
			}
		});
	}
	
	BroadcastReceiver payReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Posted to the web view so that the script is evaluated on the view's own thread.
			mWebView.post(new Runnable()
			{
				@Override
				public void run()
				{
					if(StringUtils.isNotEmpty(payId))
					{
						String jsmethod = "javascript:payOrder('%1$s','%2$s')";
						// For user id 42 and payId 7 this becomes javascript:payOrder('42','7').
						jsmethod = String.format(jsmethod, UniApplication.getInstance().getUserInfo().getUserId(), payId);
						// Below API 19 evaluateJavascript is not available, so no call is made.
						if (android.os.Build.VERSION.SDK_INT >= 19)
						{
							mWebView.evaluateJavascript(jsmethod, new ValueCallback<String>()
							{
								@Override
								public void onReceiveValue(String value)
								{
								}
							});
						}
					}
				}
			});
		}
	};
}
