package com.valvavan.zhms.shyz.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when the precise time is wanted.
 */
public class DateFormatUtils {

    private static final String PATTERN_DAY = "yyyy-MM-dd";
    private static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";

    /**
     * The day of the timestamp as "yyyy-MM-dd".
     */
    public static String long2Str(long timestamp) {
        return long2Str(timestamp, false);
    }

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return format(isPreciseTime ? PATTERN_MINUTE : PATTERN_DAY).format(new Date(timestamp));
    }

    /**
     * Parses text written by long2Str with the same isPreciseTime; text that does not parse gives
     * 0.
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return format(isPreciseTime ? PATTERN_MINUTE : PATTERN_DAY).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A "yyyy-MM-dd" day as the server's date-time text, "yyyy-MM-dd 00:00:00". Text that is not
     * such a day comes back unchanged.
     */
    public static String getDateString(String date) {
        try {
            ParsePosition position = new ParsePosition(0);
            Date day = format(PATTERN_DAY).parse(date, position);
            if (day == null || position.getIndex() != date.length()) {
                throw new ParseException(date, position.getIndex());
            }
            return format(PATTERN_SECOND).format(day);
        } catch (ParseException e) {
            return date;
        }
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format;
    }
}
