/*
 * Builds a WeChat Pay request from a string map and sends it through one shared IWXAPI. getInstent
 * creates that IWXAPI lazily and caches it in a static field. pay reads the field but never
 * creates it, so getInstent must run first. Sending happens in an AsyncTask, and afterwards the
 * listener learns only whether sending threw, not how the payment ended.
 */
package com.lanvedex.client.core.pay.wxpay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WxpayHelper
{
	/**
	 * Shared by every caller; set once by getInstent and read by pay.
	 */
	private static IWXAPI api;

	public static IWXAPI getInstent(final Context context)
	{
		// Only the first call's context is used; later calls return the cached instance whatever
		// context they pass.
		if (api == null)
			api = WXAPIFactory.createWXAPI(context, Constants.WXAPP_ID, false);
		return api;
	}

	public static void pay(final Map<String, String> wxstr, final Activity act, final onWxpayPaylistener listener)
	{
		// 调用微信支付功能
		try
		{
			AsyncTask<Void, Void, Map<String, String>> task = new AsyncTask<Void, Void, Map<String, String>>()
			{

				private boolean failed;

				@Override
				protected Map<String, String> doInBackground(final Void... param)
				{
					Map<String, String> result = null;
					try
					{
						PayReq req = new PayReq();
						try
						{
							// Keys are the lowercase names shown; Map.get gives null for a missing
							// key, so that request field is simply left null.
							req.appId = wxstr.get("appid");
							req.partnerId = wxstr.get("partnerid");// 商户号
							req.prepayId = wxstr.get("prepayid");// 预支付交易会话ID
							req.packageValue = wxstr.get("package");
							req.nonceStr = wxstr.get("noncestr");// 随机字符串
							req.timeStamp = wxstr.get("timestamp");// 时间戳
							req.sign = wxstr.get("sign");// 签名
						} catch (Exception e)
						{
							ActivityUtils.toast("微信支付订单解析错误");
						}
						// 支付前先将应用注册到微信
						api.registerApp(Constants.WXAPP_ID);
						// A false return from sendReq is reported only by a toast; failed stays
						// false, so the listener still takes the non-failure path.
						if (!api.sendReq(req))
							ActivityUtils.toast("请先安装微信。");
					} catch (Exception e1)
					{
						e1.printStackTrace();
						// Any throw in this block, including one from a null api, marks the task
						// failed so that onPostExecute passes null.
						failed = true;
					}

					return result;
				}

				@Override
				protected void onPostExecute(final Map<String, String> result)
				{
					super.onPostExecute(result);
					System.out.println("wx result:" + result);
					if (listener != null)
						listener.payResult(failed ? null : (result == null ? "" : result.get("resultStatus")));
				}
			};
			task.execute();
		} catch (Exception e)
		{
			e.printStackTrace();
			if (listener != null)
				listener.payResult(null);
		}

	}

	// 支付回调接口
	public interface onWxpayPaylistener
	{
		void payResult(String status);
	}
}
