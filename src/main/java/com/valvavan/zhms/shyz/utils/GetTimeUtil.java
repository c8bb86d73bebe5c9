/*
 * Returns today's date as text by passing the current clock time to DateFormatUtils.long2Str.
 */
package com.valvavan.zhms.shyz.utils;

public class GetTimeUtil {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDayStr() {
        return DateFormatUtils.long2Str(System.currentTimeMillis());
    }
}
