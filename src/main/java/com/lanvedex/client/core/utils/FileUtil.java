package com.lanvedex.client.core.utils;

import com.lanvedex.client.core.QuickApplication;

import java.io.File;

/**
 * 临时文件目录: 上传前压缩的图片放在这里, 上传成功后清空
 */
public class FileUtil
{
	/**
	 * The temp folder in the app's cache dir, created when missing.
	 */
	public static File getTempFile()
	{
		File dir = new File(QuickApplication.getInstance().getCacheDir(), "temp");
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}

	/**
	 * Deletes the files directly inside dir; dir itself stays.
	 */
	public static void clearDir(File dir)
	{
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files)
		{
			if (file.isFile())
				file.delete();
		}
	}
}
