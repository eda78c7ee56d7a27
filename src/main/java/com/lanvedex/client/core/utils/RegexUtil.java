package com.lanvedex.client.core.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class RegexUtil
{
	/** 大陆手机号: 1 开头共 11 位数字 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");
	private static final Pattern DIGIT = Pattern.compile("\\d");

	public static boolean isPhone(String phone)
	{
		return phone != null && PHONE.matcher(phone).matches();
	}

	/**
	 * Length from min to max (inclusive), containing at least one letter and one digit.
	 */
	public static boolean checkPwd(String pwd, int max, int min)
	{
		if (pwd == null || pwd.length() < min || pwd.length() > max)
			return false;
		return LETTER.matcher(pwd).find() && DIGIT.matcher(pwd).find();
	}

	/**
	 * False for null, empty or whitespace only.
	 */
	public static boolean checkNotNull(String str)
	{
		return str != null && str.trim().length() > 0;
	}

	public static boolean checkEmail(String email)
	{
		return email != null && EMAIL.matcher(email).matches();
	}
}
