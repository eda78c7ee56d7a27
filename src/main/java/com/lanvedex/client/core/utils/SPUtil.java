/*
 * Every accessor reopens the same private preferences file through getSp and reads or writes one
 * typed key. Writes use apply, so the in-memory value changes at once and the disk write is
 * queued.
 */
package com.lanvedex.client.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.QuickApplication;

/**
 * SharedPreferences 工具类, 文件名 Constants.SP_NAME, 使用 application context。
 */
public class SPUtil
{
	private static SharedPreferences getSp()
	{
		return QuickApplication.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * An absent key gives "".
	 */
	public static String getString(String key)
	{
		return getString(key, "");
	}

	public static String getString(String key, String defValue)
	{
		// Reading a key stored under another type, such as an int read with getString, makes
		// SharedPreferences throw ClassCastException.
		return getSp().getString(key, defValue);
	}

	public static void putString(String key, String value)
	{
		// apply returns before the file is written, so a read right after sees the new value from
		// memory, but a process kill before the write can lose it.
		getSp().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue)
	{
		return getSp().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value)
	{
		getSp().edit().putBoolean(key, value).apply();
	}

	public static int getInt(String key, int defValue)
	{
		return getSp().getInt(key, defValue);
	}

	public static void putInt(String key, int value)
	{
		getSp().edit().putInt(key, value).apply();
	}

	public static long getLong(String key, long defValue)
	{
		return getSp().getLong(key, defValue);
	}

	public static void putLong(String key, long value)
	{
		getSp().edit().putLong(key, value).apply();
	}

	public static float getFloat(String key, float defValue)
	{
		return getSp().getFloat(key, defValue);
	}

	public static void putFloat(String key, float value)
	{
		getSp().edit().putFloat(key, value).apply();
	}
}
