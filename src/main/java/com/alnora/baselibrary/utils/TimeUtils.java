/*
 * Parses and formats date-time strings, mainly the server's timestamps, and compares them with
 * each other or with the current time. Every helper sends parsing through parse, which turns null,
 * empty or unparseable input into null, and each caller maps that null to its own fallback: the
 * original text, "", 0 or -1. SimpleDateFormat is not thread-safe, so every use of a shared
 * instance, including formats passed in by callers, happens inside a synchronized block on that
 * instance.
 */
package com.alnora.baselibrary.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类, 服务端时间格式为 yyyy-MM-dd'T'HH:mm:ss
 */
public final class TimeUtils {
    /**
     * Shared across threads; lock on it while formatting, as getNowString does.
     */
    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Declared as DateFormat but built as SimpleDateFormat, which is what lets the casts in
     * toDateString and toDateMinuteString succeed.
     */
    public static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    /**
     * DateFormat.parse(String) may stop before the end of the text, so trailing characters after a
     * valid timestamp are ignored rather than rejected.
     */
    private static Date parse(String time, DateFormat format) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            synchronized (format) {
                return format.parse(time);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 将time从fromFormat转为toFormat, 无法解析时原样返回
     */
    public static String convertFormat(String time, SimpleDateFormat fromFormat, SimpleDateFormat toFormat) {
        Date date = parse(time, fromFormat);
        // A null time yields "" and any other unparseable time is returned unchanged, so callers
        // can display the result without null checks.
        if (date == null) {
            return time == null ? "" : time;
        }
        synchronized (toFormat) {
            return toFormat.format(date);
        }
    }

    public static String formatDate(String time, SimpleDateFormat fromFormat, SimpleDateFormat toFormat) {
        return convertFormat(time, fromFormat, toFormat);
    }

    /**
     * 服务端时间 -> yyyy-MM-dd
     */
    public static String toDateString(String time) {
        // A new target format is built per call, so only the shared ISO_FORMAT lock is ever
        // contended.
        return convertFormat(time, (SimpleDateFormat) ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    /**
     * 服务端时间 -> yyyy-MM-dd HH:mm
     */
    public static String toDateMinuteString(String time) {
        return convertFormat(time, (SimpleDateFormat) ISO_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
    }

    public static String format(String time) {
        return toDateMinuteString(time);
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(date);
        }
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        synchronized (DEFAULT_FORMAT) {
            return DEFAULT_FORMAT.format(new Date());
        }
    }

    public static String getNowString(SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date());
        }
    }

    public static String getCurrentTime() {
        return getNowString();
    }

    /**
     * date1早于date2返回-1, 相同返回0, 晚于返回1; 无法解析返回0
     */
    public static int compareDate(String date1, String date2, SimpleDateFormat format) {
        Date d1 = parse(date1, format);
        Date d2 = parse(date2, format);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // signum narrows Date.compareTo to exactly -1, 0 or 1; 0 is also returned when either side
        // fails to parse, so equal and unreadable inputs give the same result.
        return Integer.signum(d1.compareTo(d2));
    }

    /**
     * 当前时间晚于time返回1, 相同返回0, 早于返回-1; 无法解析返回0
     */
    public static int compareWithNow(String time, SimpleDateFormat format) {
        Date date = parse(time, format);
        if (date == null) {
            return 0;
        }
        // The order is now versus time, so a time in the past gives 1.
        return Integer.signum(new Date().compareTo(date));
    }

    /**
     * 当前时间与time之差(毫秒), time在将来时为负
     */
    public static long getTimeSpanByNow(String time, SimpleDateFormat format) {
        Date date = parse(time, format);
        if (date == null) {
            return 0;
        }
        // Example: a time parsed as 90 seconds ago gives 90000; unparseable input gives 0, the
        // same as a time equal to now.
        return getNowMills() - date.getTime();
    }

    /**
     * 星期几, Calendar.SUNDAY(1) .. Calendar.SATURDAY(7)
     */
    public static int getWeekIndex(String time, SimpleDateFormat format) {
        Date date = parse(time, format);
        if (date == null) {
            return -1;
        }
        // Calendar uses the default time zone and locale, so the weekday is the local one for the
        // parsed instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 友好时间: 刚刚 / x秒前 / x分钟前 / 今天 HH:mm / 昨天 HH:mm / yyyy-MM-dd
     */
    public static String getFriendlyTimeSpanByNow(String time, DateFormat format) {
        Date date = parse(time, format);
        if (date == null) {
            // Unparseable input falls back to the raw text, or "" for null.
            return time == null ? "" : time;
        }
        long millis = date.getTime();
        long span = getNowMills() - millis;
        // Future times skip the relative labels and show only the date.
        if (span < 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        }
        // Thresholds are checked in ascending order with integer division: a span of 45,000 ms
        // gives "45秒前", 150,000 ms gives "2分钟前", and 3,599,999 ms still gives "59分钟前".
        if (span < 1000) {
            return "刚刚";
        } else if (span < 60 * 1000) {
            return span / 1000 + "秒前";
        } else if (span < 60 * 60 * 1000) {
            return span / (60 * 1000) + "分钟前";
        }
        // From one hour on, the label depends on calendar days, and todayStart is local midnight
        // of the current day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        String hourMinute = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (millis >= todayStart) {
            return "今天 " + hourMinute;
        } else if (millis >= todayStart - 24 * 60 * 60 * 1000) {
            return "昨天 " + hourMinute;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
