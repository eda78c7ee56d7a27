/*
 * Hashes the UTF-8 bytes of str and writes each byte as two lower-case hex digits, giving 32
 * characters.
 */
package com.lanvedex.client.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 32 位小写十六进制
 */
public class Md5Util
{
	public static String md5(String str)
	{
		try
		{
			byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes)
			{
				// & 0xff turns a negative byte such as -1 into 255, printed "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e)
		{
			throw new RuntimeException(e);
		}
	}
}
