/*
 * Stateless helpers that read display metrics, package info, system services or the build version
 * from the Context passed in. No call depends on another, so they can be used in any order.
 */
package com.lanvedex.client.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * 系统相关工具类: 尺寸换算、版本信息、键盘、任务栈
 */
public class SystemUtil
{
	public static int dip2px(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
		// + 0.5, which gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 28px at density 2.75 is about 10.18 + 0.5, which gives 10.
		return (int) (pxValue / scale + 0.5f);
	}

	public static boolean hasLollipop()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Elevation exists from Android 5.0 on; older versions ignore the call.
	 */
	public static void setElevation(View view, float elevation)
	{
		if (hasLollipop())
			view.setElevation(elevation);
	}

	/**
	 * "" when the package cannot be read.
	 */
	public static String getVersionName(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 0 when the package cannot be read.
	 */
	public static int getVersionCode(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Value of an application &lt;meta-data&gt; in the manifest, e.g. UMENG_CHANNEL; null when absent.
	 */
	public static String getAppMetaData(Context context, String key)
	{
		try
		{
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// get(key) is checked before String.valueOf, so an absent key returns null and not the
			// text "null". A numeric manifest value comes back as its decimal text.
			if (info.metaData != null && info.metaData.get(key) != null)
				return String.valueOf(info.metaData.get(key));
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * {width, height} in pixels.
	 */
	public static int[] getScreenSize(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	/**
	 * Status bar height in pixels, 0 when the system has no such dimension.
	 */
	public static int getStatusBar(Context context)
	{
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the resource is not found, hence the > 0 test.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	public static void hideSystemKeyboad(Activity activity)
	{
		View view = activity.getCurrentFocus();
		// Without a focused view, the decor view's window token is used, so the keyboard can still
		// be hidden.
		if (view == null)
			view = activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Whether cls is the bottom activity of one of this app's tasks.
	 */
	public static boolean isExsitMianActivity(Context context, Class<?> cls)
	{
		ComponentName cmpName = new Intent(context, cls).resolveActivity(context.getPackageManager());
		if (cmpName == null)
			return false;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only up to 10 of the running tasks are checked.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
		if (tasks != null)
		{
			for (ActivityManager.RunningTaskInfo task : tasks)
			{
				// Only a task's base activity is compared, so cls sitting higher in a task's stack
				// does not count.
				if (cmpName.equals(task.baseActivity))
					return true;
			}
		}
		return false;
	}

	/**
	 * Whether a process named packageName is running.
	 */
	public static boolean isAppAlive(Context context, String packageName)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null)
		{
			for (ActivityManager.RunningAppProcessInfo process : processes)
			{
				// An exact name match, so a process named packageName plus a ":suffix" is not
				// counted.
				if (process.processName.equals(packageName))
					return true;
			}
		}
		return false;
	}
}
