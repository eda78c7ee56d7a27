/*
 * Static helpers that turn strings into numbers, test for emptiness, format numbers, times and
 * masked text, and build location, picture and web strings. The parse methods fall back to 0
 * instead of throwing. isEmpty, which many other methods here call, also treats the literal text
 * "null" as empty. makePicUrl needs ApiUrl's host, and makeURLParams needs the current user from
 * UniApplication, so that app state must be set up before either is called.
 */
package com.lanvedex.client.core.utils;

import com.amap.api.location.AMapLocation;
import com.lanvedex.client.hcqq.ApiUrl;
import com.lanvedex.client.hcqq.UniApplication;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class StringUtils {
    public static final String EMPTY = "";
    public static final String SPACE = " ";

    /**
     * Any failure, including a null or non-numeric value, prints the stack trace and gives 0, so a
     * returned 0 can't be told apart from a real zero.
     */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same rule as parseDouble: any parse failure is logged and gives 0.
     */
    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Values that isEmpty rejects (null, empty or "null") return 0 without an exception. Text such
     * as "12a", or a number outside the int range, throws, is logged and also gives 0.
     */
    public static int parseInt(String value) {
        try {
            if (!isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same rules as parseInt, but with the long range.
     */
    public static long parseLong(String value) {
        try {
            if (!isEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Counts ASCII chars (0 to 127) as width 1 and any other char as width 2, so "ab中" gives 1 + 1
     * + 2 = 4. Empty or "null" input gives 0.
     */
    public static int charLength(String str) {
        if (StringUtils.isEmpty(str)) return 0;
        char[] temp = str.toCharArray();
        int valueLength = 0;
        for (int i = 0; i < temp.length; i++) {
            if (temp[i] >= 0 && temp[i] <= 127) {
                valueLength += 1;
            } else {
                valueLength += 2;
            }
        }
        return valueLength;
    }

    /**
     * Keeps the first maxLength chars and adds "...", so "abcdef" with 3 gives "abc...". A string
     * of exactly maxLength comes back unchanged. A null str throws.
     */
    public static String forceEllipsizeEnd(String str, int maxLength) {
        return str.length() > maxLength ? str.substring(0, maxLength) + "..." : str;
    }

    /**
     * True for null, empty or all-whitespace text. Unlike isEmpty, the word "null" counts as not
     * blank.
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        int size = str.length();

        for (int i = 0; i < size; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The four-letter text "null" counts as empty, along with a real null and zero length.
     */
    public static boolean isEmpty(String str) {
        if ("null".equals(str)) {
            return true;
        }
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !StringUtils.isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !StringUtils.isEmpty(str);
    }

    /**
     * Pads to at least three digits, so 7 gives "007"; larger numbers keep all their digits.
     */
    public static String makeSerial(int num) {
        DecimalFormat df = new DecimalFormat("000");
        return df.format(num);
    }

    /**
     * Pads to two digits, so 5 gives "05".
     */
    public static String makeGdPeriod(int num) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);
    }

    /**
     * Always one decimal place, so 3 gives "3.0".
     */
    public static String makeExamHistory(double num) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(num);
    }

    /**
     * Always two decimals, so 0.5 gives "0.50".
     */
    public static String makeLordsPercent(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    /**
     * Splits the seconds into minutes and a two-digit remainder: 125 gives m=2 and s=5, so the
     * text is 2'05''.
     */
    public static String makeLordsTime(int second) {
        int m = second / 60;
        int s = second % 60;
        return m + "'" + makeGdPeriod(s) + "''";
    }

    /**
     * num is taken as already scaled by 100, so it is divided back before the locale's percent
     * format. For example, 50 becomes 0.5, shown as 50% in an English locale.
     */
    public static String makePercent(double num) {
        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMinimumFractionDigits(0);
        return percent.format(num / 100);
    }

    /**
     * Always exactly two decimals, with the default locale's grouping: 1234.5 gives 1,234.50 in an
     * English locale.
     */
    public static String makeBonus(double num) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        return df.format(num);
    }

    /**
     * Replaces the chars from start up to end with one asterisk each, so "13812345678" with 2 and
     * 6 gives "13" + "****" + "5678". Empty or "null" input returns four asterisks. An index past
     * the length is moved toward the middle: start becomes length/2 - length/4 and end becomes
     * length/2 + length/4.
     */
    public static String makePwd(String str, int start, int end) {
        if (StringUtils.isEmpty(str)) {
            return "****";
        }
        int length = str.length();
        if (start > length) {
            start = length / 2 - length / 4;
        }
        if (end > length) {
            end = length / 2 + length / 4;
        }
        String temp = "";
        for (int i = 0; i < end - start; i++) {
            temp += "*";
        }
        return str.substring(0, start)
                + temp
                + str.substring(end, str.length());
    }

    /**
     * Keeps the first two chars and everything from index 6 on.
     */
    public static String makePwdForPhone(String str) {
        return makePwd(str, 2, 6);
    }

    /**
     * Formats with comma grouping and two decimals: "1234.5" gives "1,234.50" in an English
     * locale, and text that parseDouble can't read gives "0.00".
     */
    public static String toNormalNum(String str) {
        NumberFormat nf = new DecimalFormat(",##0.00");
        return nf.format(StringUtils.parseDouble(str));
    }

    /**
     * Expects a string of decimal digits. Each non-zero digit except the last is followed by a
     * place word from s2, picked by n - 2 - i. For "123", i=0 gives 一百, i=1 gives 二十 and i=2 adds
     * 三, so the result is 一百二十三.
     */
    public static String toChinese(String string) {
        String[] s1 = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] s2 = {"十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        String result = "";
        int n = string.length();
        for (int i = 0; i < n; i++) {
            int num = string.charAt(i) - '0';
            if (i != n - 1 && num != 0) {
                result += s1[num] + s2[n - 2 - i];
            } else {
                result += s1[num];
            }
            System.out.println("  " + result);
        }
        return result;
    }

    /**
     * Swaps the "C:" prefix for the default host and backslashes for forward slashes, so
     * C:\img\a.png becomes the host followed by /img/a.png. Empty input gives "".
     */
    public static String makePicUrl(String path) {
        return isEmpty(path) ? "" : path
                .replace("C:", ApiUrl.getDefaultHost())
                .replace("\\", "/");
    }

    /**
     * When no name is set, falls back to the phone number with chars 3 to 6 masked, so 13812345678
     * gives 138****5678.
     */
    public static String getName(String pName, String phone) {
        return isEmpty(pName) ? makePwd(phone, 3, 7) : pName;
    }

    /**
     * Orders the chars by their UTF-16 values, so "cab" becomes "abc".
     */
    public static String sort(String s) {
        char[] a = stringToCharArray(s);
        charSort(a);
        String str = new String(a);
        return str;
    }

    /**
     * 从小到大排序
     */
    private static void charSort(char[] c) {
        Arrays.sort(c);
    }

    private static char[] stringToCharArray(String s) {
        return s.toCharArray();
    }

    /**
     * Joins province, city and district, skipping a city equal to its province and a district
     * equal to its city. For example, province X, city X and district Y give XY.
     */
    public static String getAddress(AMapLocation location) {
        String province = location.getProvince();//省
        String city = location.getCity();//市
        String district = location.getDistrict();//区县
        String address = province;
        if (city != null && !city.equals(province)) {
            address = address + city;
        }
        if (district != null && !district.equals(city)) {
            address = address + district;
        }
        return address;
    }

    /**
     * Decides that text is HTML only by whether its last char is '>'.
     */
    public static boolean isH5(String str) {

        return isNotEmpty(str) && '>' == str.charAt(str.length() - 1);
    }

    /**
     * Wraps the text in a div with a fixed font size, color and line height; str is inserted as
     * is, without escaping.
     */
    public static String makeStyle(String str) {
        return "<div style=\"font-size:15px;color:#333333;line-height:26px;\">"
                + str + "</div>";
    }

    /**
     * %1$s takes the user id and %2$s the subject, in that order.
     */
    static final String PARAMS = "uid=%1$s&exam_id=%2$s&type=android";

    /**
     * Uses & when the url already has a query and ? otherwise, so "a?x=1" becomes
     * "a?x=1&uid=…&exam_id=…&type=android". The exam_id value comes from the user's subject.
     */
    public static String makeURLParams(String url) {

        return url.contains("?") ? url
                + String.format("&" + PARAMS,
                UniApplication.getInstance().getUserInfo().getUserId(),
                UniApplication.getInstance().getUserInfo().getSubject())
                : url
                + String.format("?" + PARAMS, UniApplication.getInstance()
                .getUserInfo().getUserId(), UniApplication.getInstance()
                .getUserInfo().getSubject());
    }
}
