/*
 * Wraps android.util.Log so messages are written only when Constants.IS_DEBUG is true, using one
 * fixed tag that is also put in front of each message text.
 */
package com.lanvedex.client.core.utils;

import android.util.Log;

import com.lanvedex.client.core.Constants;

/**
 * 调试输出日志工具类
 */
public class LogUtils
{
	private static final String TAG = "Bruce ";

	public static void v(final String message)
	{
		if (Constants.IS_DEBUG)
		{
			Log.v(TAG, TAG + message);
		}
	}

	public static void d(final String message)
	{
		if (Constants.IS_DEBUG)
		{
			Log.d(TAG, TAG + message);
		}
	}

	public static void i(final String message)
	{
		if (Constants.IS_DEBUG)
		{
			Log.i(TAG, TAG + message);
		}
	}

	public static void w(final String message)
	{
		if (Constants.IS_DEBUG)
		{
			Log.w(TAG, TAG + message);
		}
	}

	public static void e(final String message)
	{
		if (Constants.IS_DEBUG)
		{
			Log.e(TAG, TAG + message);
		}
	}

	/**
	 * Passes the exception to Log.e so its stack trace is logged with the message.
	 */
	public static void e(final String message, final Exception e)
	{
		if (Constants.IS_DEBUG)
		{
			Log.e(TAG, TAG + message, e);
		}
	}
}
