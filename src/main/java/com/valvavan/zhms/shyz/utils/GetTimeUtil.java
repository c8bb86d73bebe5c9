package com.valvavan.zhms.shyz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetTimeUtil {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDayStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
