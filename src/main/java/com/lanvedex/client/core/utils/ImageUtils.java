package com.lanvedex.client.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前的图片处理: 缩小并压缩成 jpg 放进 FileUtil 的临时目录
 */
public class ImageUtils
{
	/** 长边最大像素 */
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	public static List<File> makePaths2ImgFileList(List<String> paths)
	{
		List<File> files = new ArrayList<File>();
		for (String path : paths)
		{
			files.add(makePaths2ImgFil(path));
		}
		return files;
	}

	/**
	 * Scales the picture at path down by a power of two until its longer side is at most
	 * MAX_SIDE, and writes it as a JPEG with a unique name into the temp dir. When the picture
	 * cannot be read or written, the original file is returned.
	 */
	public static File makePaths2ImgFil(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE)
		{
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
			return new File(path);

		FileOutputStream out = null;
		try
		{
			File file = File.createTempFile("img", ".jpg", FileUtil.getTempFile());
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
			return file;
		} catch (IOException e)
		{
			LogUtils.e("makePaths2ImgFil", e);
			return new File(path);
		} finally
		{
			bitmap.recycle();
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
