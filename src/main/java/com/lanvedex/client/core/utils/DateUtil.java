package com.lanvedex.client.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil
{
	public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
	public static final String dateFormatYMD = "yyyy-MM-dd";
	public static final String dateFormatYMDHM_china = "yyyy年MM月dd日 HH:mm";

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * Parses from the start of strDate, so trailing text such as ".0" is ignored. Null when it
	 * does not parse.
	 */
	public static Date getDateByFormat(String strDate, String format)
	{
		if (strDate == null)
			return null;
		try
		{
			return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Re-formats strDate from fromFormat to toFormat, e.g. ("201805", "yyyyMM", "yyyy年MM月")
	 * gives "2018年05月". Unparsable input comes back unchanged.
	 */
	public static String getStringByFormat(String strDate, String fromFormat, String toFormat)
	{
		Date date = getDateByFormat(strDate, fromFormat);
		if (date == null)
			return strDate;
		return new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
	}

	public static String getCurrentDate(String format)
	{
		return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
	}

	/**
	 * Now as yyyy-MM-dd HH:mm:ss.
	 */
	public static String getCurrentDateForIOS()
	{
		return getCurrentDate(dateFormatYMDHMS);
	}

	/**
	 * Today 00:00:00.000 in epoch milliseconds.
	 */
	public static long getFirstTimeOfDay()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Whole days from milliseconds2 to milliseconds1 (epoch ms), rounded down.
	 */
	public static long getOffectDay(long milliseconds1, long milliseconds2)
	{
		return (milliseconds1 - milliseconds2) / DAY;
	}

	/**
	 * Seconds as "mm:ss", or "HH:mm:ss" from one hour on: 3000 gives "50:00", 3725 gives
	 * "01:02:05". Zero or less gives "00:00".
	 */
	public static String secToTime(int time)
	{
		if (time <= 0)
			return "00:00";
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		if (hour == 0)
			return unitFormat(minute) + ":" + unitFormat(second);
		return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
	}

	private static String unitFormat(int i)
	{
		return i < 10 ? "0" + i : "" + i;
	}

	/**
	 * Server time (yyyy-MM-dd HH:mm:ss) as friendly text: 刚刚, N分钟前, N小时前 (same day),
	 * 昨天 HH:mm, otherwise formatted with outFormat. Unparsable input comes back unchanged.
	 */
	public static String formatDateStr2Desc(String strDate, String outFormat)
	{
		Date date = getDateByFormat(strDate, dateFormatYMDHMS);
		if (date == null)
			return strDate;
		long time = date.getTime();
		long now = System.currentTimeMillis();
		long today = getFirstTimeOfDay();
		if (time >= today && time <= now)
		{
			long diff = now - time;
			if (diff < MINUTE)
				return "刚刚";
			if (diff < HOUR)
				return diff / MINUTE + "分钟前";
			return diff / HOUR + "小时前";
		}
		if (time >= today - DAY && time < today)
			return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
		return new SimpleDateFormat(outFormat, Locale.getDefault()).format(date);
	}
}
