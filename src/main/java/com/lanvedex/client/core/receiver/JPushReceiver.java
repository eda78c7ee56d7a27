/*
 * Handles broadcasts from the JPush SDK by branching on the intent action: registration, custom
 * message, notification received, notification opened, rich-push callback and connection change,
 * with any other action only logged. A custom message goes to processCustomMessage, which signs
 * the local user out when the message carries a "msg_uuid" that differs from the stored user's
 * uuid. Opening a notification either starts MessageActivity or, when the app is not alive, sends
 * a plain broadcast. Most branches only log through LogUtils, which writes only when
 * Constants.IS_DEBUG is set.
 */
package com.lanvedex.client.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.view.activity.MessageActivity;
import com.lanvedex.client.hcqq.base.view.activity.OptActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver
{
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle bundle = intent.getExtras();
		LogUtils.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		// equals is called on the literal, so a null action matches no branch and reaches the
		// final else.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
		{
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			LogUtils.d("[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
		{
			LogUtils.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			processCustomMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
		{
			LogUtils.d("[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			LogUtils.d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			try
			{
				// A missing or non-JSON extra throws JSONException, which is caught below and ends
				// handling of this notification.
				JSONObject obj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				bundle.getString("cn.jpush.android.ALERT");
				// msg_type is compared with the ReceiverConstants codes "1", "2" and "3"; any
				// other value matches no branch.
				if (obj.has("msg_type"))
				{
					LogUtils.d(obj.getString("msg_type"));
					if (ReceiverConstants.JPUSH_TYPE_INFORMATION.equals(obj.getString("msg_type")))
					{
					} else if (ReceiverConstants.JPUSH_TYPE_NEWS.equals(obj.getString("msg_type")))
					{
					} else if (ReceiverConstants.JPUSH_TYPE_SYSS.equals(obj.getString("msg_type")))
					{
					}
				}

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
		{
			LogUtils.d("[MyReceiver] 用户点击打开了通知");
			try
			{
				// The extra is parsed only as a check; a parse failure skips both the activity
				// launch and the broadcast.
				new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
				if (SystemUtil.isAppAlive(context, "com.lanvedex.client.hcqq"))
				{
					// 打开自定义的Activity
					Intent i = new Intent(context, MessageActivity.class);
					// NEW_TASK is required because a receiver's context is not an Activity;
					// CLEAR_TOP reuses an existing MessageActivity by removing activities above
					// it.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				} else
				{
					// The action of this broadcast is the package name string itself, with no
					// extras.
					context.sendBroadcast(new Intent("com.lanvedex.client.hcqq"));
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()))
		{
			LogUtils.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))
		{
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			LogUtils.w("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else
		{
			LogUtils.d("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	private static String printBundle(Bundle bundle)
	{
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

	// 账号在其他设备登录时清除本地登录信息并跳转
	private void processCustomMessage(Context context, Bundle bundle)
	{
		try
		{
			JSONObject obj = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
			// Sign-out runs only when a user uuid is stored, the extra has msg_uuid, and that
			// value differs from the stored uuid; a message carrying the current uuid is ignored.
			if (!StringUtils.isEmpty(UniApplication.getInstance().getUserInfo().getUuid()) && obj != null && obj.has("msg_uuid") && (!obj.optString("msg_uuid").equals(UniApplication.getInstance().getUserInfo().getUuid())))
			{
				context.sendBroadcast(new Intent("com.ectc.client.hcqq.token"));
				// Phone and head are copied from the current user before UserBean.clear() and the
				// copy is saved after it, so these two fields carry over.
				UserBean usertemp = new UserBean();
				usertemp.setPhone(UniApplication.getInstance().getUserInfo().getPhone());
				usertemp.setHead(UniApplication.getInstance().getUserInfo().getHead());
				UserBean.clear();
				usertemp.save();
				SPUtil.putString("regionid", "");
				// 清除极光推送别名
				JPushInterface.setAlias(context, "", null);
				ActivityUtils.startActivity(context, OptActivity.class);
				ActivityUtils.toast("您的账号已在其他设备登录，如非本人操作请及时修改密码。");
			}

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
