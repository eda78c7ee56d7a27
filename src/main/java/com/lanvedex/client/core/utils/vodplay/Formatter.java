/*
 * Two time formatters for the player: formatTime turns a millisecond count into clock text, and
 * formatDate turns epoch seconds into the hour, minute and second of the day.
 */
package com.lanvedex.client.core.utils.vodplay;

import java.util.Calendar;

public class Formatter {
    /**
     * The hour part appears only when non-zero, while minutes and seconds always have two digits.
     * For example, 3725000 ms is 3725 s, giving 01:02:05, and 65000 ms gives 01:05. Leftover
     * milliseconds are dropped.
     */
    public static String formatTime(int time) {
        int sec = time / 1000;
        int second = sec % 60;
        int minute = (sec / 60) % 60;
        int hour = sec / 60 / 60;
        String strTime = "";
        if (hour > 9) {
            strTime += hour + ":";
        } else if (hour > 0) {
            strTime += "0" + hour + ":";
        }
        if (minute > 9) {
            strTime += minute + ":";
        } else if (minute > 0) {
            strTime += "0" + minute + ":";
        } else {
            strTime += "00:";
        }

        if (second > 9) {
            strTime += second;
        } else if (second > 0) {
            strTime += "0" + second;
        } else {
            strTime += "00";
        }

        return strTime;
    }

    /**
     * Epoch seconds are scaled to milliseconds and read in the device's default time zone as
     * HH:mm:ss; the date itself is not shown.
     */
    public static String formatDate(long timeSec) {
        String time = "";
        long diffTime = timeSec * 1000;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(diffTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        time += hour < 10 ? ("0" + hour) : hour;
        time += ":";
        int min = calendar.get(Calendar.MINUTE);
        time += min < 10 ? ("0" + min) : min;
        time += ":";
        int sec = calendar.get(Calendar.SECOND);
        time += sec < 10 ? ("0" + sec) : sec;

        return time;
    }
}
