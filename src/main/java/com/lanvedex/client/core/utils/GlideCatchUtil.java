package com.lanvedex.client.core.utils;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.QuickApplication;

/**
 * Glide 缓存清理
 */
public class GlideCatchUtil
{
	private static GlideCatchUtil instance;

	public static GlideCatchUtil getInstance()
	{
		if (instance == null)
			instance = new GlideCatchUtil();
		return instance;
	}

	/**
	 * Clears the disk cache on a new thread, since Glide forbids it on the main thread.
	 */
	public void cleanCatchDisk()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Glide.get(QuickApplication.getInstance()).clearDiskCache();
			}
		}).start();
	}

	/**
	 * Clears the memory cache; Glide allows this only on the main thread, so other threads do
	 * nothing.
	 */
	public void clearCacheMemory()
	{
		if (Looper.myLooper() == Looper.getMainLooper())
			Glide.get(QuickApplication.getInstance()).clearMemory();
	}
}
