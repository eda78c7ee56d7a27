package com.lanvedex.client.core.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音 (pinyin4j)
 */
public class PinyinUtils
{
	/**
	 * Lower-case pinyin without tones, syllables joined: "北京" gives "beijing". A polyphonic
	 * character takes its first reading; other characters are kept as they are.
	 */
	public static String toPinYin(String hanzi)
	{
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder sb = new StringBuilder();
		for (char c : hanzi.toCharArray())
		{
			String[] pinyins = null;
			try
			{
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e)
			{
				e.printStackTrace();
			}
			if (pinyins != null && pinyins.length > 0)
				sb.append(pinyins[0]);
			else
				sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Upper-case first letter of a pinyin, A-Z, or "#" for anything else.
	 */
	public static String getFirstLetter(String pinyin)
	{
		if (pinyin == null || pinyin.length() == 0)
			return "#";
		char c = Character.toUpperCase(pinyin.charAt(0));
		if (c >= 'A' && c <= 'Z')
			return String.valueOf(c);
		return "#";
	}
}
