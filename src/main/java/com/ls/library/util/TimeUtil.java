/*
 * Formats durations and epoch-second timestamps using the device's time zone and locale.
 */
package com.ls.library.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Durations and days as text.
 */
public class TimeUtil {

    /** Seconds as "H小时M分钟". */
    public static String formatDuration(long seconds) {
        // Integer division: 3725 s is 1 hour with 125 s left, which is 2 minutes, so "1小时2分钟";
        // leftover seconds are dropped.
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
    }

    /** Epoch seconds as "今天" when on today's date, else "yyyy-MM-dd". */
    public static String formatDay(String epochSeconds) {
        Calendar day = Calendar.getInstance();
        // Whitespace is trimmed and seconds become millis; text that is not a number throws
        // NumberFormatException.
        day.setTimeInMillis(Long.parseLong(epochSeconds.trim()) * 1000);
        Calendar now = Calendar.getInstance();
        // Compares year and day of year in the local zone, so a time just after local midnight
        // counts as today.
        if (day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            return "今天";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
    }

    /** An online time in epoch seconds as "yyyy-MM-dd"; any other text is shown as it is. */
    public static String formatOnlineTime(String onlineTime) {
        // Text such as a preformatted date comes back unchanged, and null comes back as "".
        if (TextUtils.isEmpty(onlineTime) || !TextUtils.isDigitsOnly(onlineTime)) {
            return onlineTime == null ? "" : onlineTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(onlineTime) * 1000));
    }
}
