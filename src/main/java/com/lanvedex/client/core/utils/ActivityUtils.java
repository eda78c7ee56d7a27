package com.lanvedex.client.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanvedex.client.core.QuickApplication;

/**
 * 页面跳转与提示工具类
 */
public class ActivityUtils
{
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void startActivity(Context context, Class<?> cls)
	{
		startActivity(context, cls, null);
	}

	/**
	 * A context that is not an Activity (a receiver's, the application's) gets
	 * FLAG_ACTIVITY_NEW_TASK, which Android requires there.
	 */
	public static void startActivity(Context context, Class<?> cls, Bundle bundle)
	{
		Intent intent = new Intent(context, cls);
		if (bundle != null)
			intent.putExtras(bundle);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode)
	{
		startActivityForResult(activity, cls, null, requestCode);
	}

	public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode)
	{
		Intent intent = new Intent(activity, cls);
		if (bundle != null)
			intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 用系统浏览器打开 url
	 */
	public static void jumpBrowser(Context context, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Short toast on the application context. Posted to the main thread, so worker threads may
	 * call it too.
	 */
	public static void toast(final String msg)
	{
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(QuickApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
