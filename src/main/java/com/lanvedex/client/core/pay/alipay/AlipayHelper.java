/*
 * Runs Alipay payment, an Alipay check and Alipay authorization off the main thread. Each uses a
 * one-shot AsyncTask: doInBackground makes the blocking Alipay SDK call, and onPostExecute passes
 * the outcome to a caller-supplied listener on the main thread. An exception in the background
 * half is printed and becomes a null result. A null listener means the outcome is dropped.
 */
package com.lanvedex.client.core.pay.alipay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper
{

	public static void payByAlipay(final String payInfo,
			final Activity act, final onAlipayPaylistener listener)
	{
		// 调用支付宝支付功能

		try
		{
			AsyncTask<Void, Void, Map<String, String>> task = new AsyncTask<Void, Void, Map<String, String>>()
			{

				@Override
				protected Map<String, String> doInBackground(Void... param)
				{
					// 支付宝支付
					Map<String, String> result = null;
					try
					{
						PayTask alipay = new PayTask(act);
						// payV2 blocks until the payment flow ends and returns a key/value map;
						// only its "resultStatus" entry is passed on to the listener.
						result = alipay.payV2(payInfo, true);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(final Map<String, String> result)
				{
					super.onPostExecute(result);
					System.out.println("alipay result:" + result);
					// A thrown SDK call leaves result null, so the listener receives null instead
					// of a status string.
					if (listener != null)
						listener.payResult(result == null ? null : result.get("resultStatus"));
				}
			};
			task.execute();
		} catch (Exception e)
		{
			e.printStackTrace();
			// Reached only if creating or starting the task throws; the listener then gets null,
			// the same value as a failed payment.
			listener.payResult(null);
		}
	}

	public static void checkAlipay(final Activity act, final onAlipayChecklistener listener)
	{
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected Boolean doInBackground(final Void... arg0)
			{
				// 检查支付宝
				boolean isExist = false;
				try
				{
					new PayTask(act);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				return isExist;
			}

			@Override
			protected void onPostExecute(final Boolean result)
			{
				super.onPostExecute(result);
				if (listener != null)
					listener.checkAccount(result);
			}
		};
		task.execute();

	}

	public static void getAuth(final String autoInfo,
			final Activity act, final onAlipayAuthlistener listener)
	{
		// 调用授权接口，获取授权结果

		AsyncTask<Void, Void, Map<String, String>> task = new AsyncTask<Void, Void, Map<String, String>>()
		{

			@Override
			protected Map<String, String> doInBackground(final Void... arg0)
			{
				// 支付宝授权
				Map<String, String> result = null;
				try
				{
					AuthTask authTask = new AuthTask(act);
					// authV2 blocks like payV2; the whole map is handed to the listener unchanged,
					// or null if the call threw.
					result = authTask.authV2(autoInfo, true);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				return result;
			}

			@Override
			protected void onPostExecute(final Map<String, String> result)
			{
				super.onPostExecute(result);
				if (listener != null)
					listener.AuthResult(result);
			}
		};
		task.execute();
	}

	// 支付回调接口
	public interface onAlipayPaylistener
	{
		void payResult(String status);
	}

	// 校验支付宝账户回调接口
	public interface onAlipayChecklistener
	{
		void checkAccount(boolean isExist);
	}

	// 授权结果回调接口
	public interface onAlipayAuthlistener
	{
		void AuthResult(Map<String, String> authResult);
	}
}
