package com.valvavan.zhms.shyz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String PATTERN_DAY = "yyyy-MM-dd";
    private static final String PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";

    public static long getCourrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * A greeting for the time of day, put in front of the user's name.
     */
    public static String getDate() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好，";
        } else if (hour < 12) {
            return "上午好，";
        } else if (hour < 14) {
            return "中午好，";
        } else if (hour < 18) {
            return "下午好，";
        }
        return "晚上好，";
    }

    /**
     * Days left in the current month after today; 0 on its last day.
     */
    public static int getCountdownDays() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day days after (or, when negative, before) the timestamp, as "yyyy-MM-dd".
     */
    public static String getNextDay(long timestamp, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(PATTERN_DAY).format(calendar.getTime());
    }

    /**
     * The day count years (isYear) or months after the start timestamp, as "yyyy-MM-dd".
     */
    public static String dateFormat(long start, int count, boolean isYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(isYear ? Calendar.YEAR : Calendar.MONTH, count);
        return format(PATTERN_DAY).format(calendar.getTime());
    }

    /**
     * The day part, "yyyy-MM-dd", of "yyyy-MM-dd HH:mm:ss" text; other text comes back unchanged.
     */
    public static String getDayFromString(String date) {
        return reformat(date, PATTERN_DAY);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text as "MM-dd".
     */
    public static String ymdhms2Md(String date) {
        return reformat(date, "MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text as "HH:mm".
     */
    public static String ymdhms2HM(String date) {
        return reformat(date, "HH:mm");
    }

    private static String reformat(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = format(PATTERN_SECOND).parse(date);
            return format(pattern).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
