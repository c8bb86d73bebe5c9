package com.valvavan.zhms.shyz.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 gives 138****5678. Other
     * text comes back unchanged.
     */
    public static String hindPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        return phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2");
    }

    /**
     * Whether id is one whole entry of a comma-separated id list: "101" is in "101,102" and in
     * "102, 101", but not in "1010,1020".
     */
    public static boolean containsId(String ids, String id) {
        for (String entry : ids.split(",")) {
            if (entry.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
