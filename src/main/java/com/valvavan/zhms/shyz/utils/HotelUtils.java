package com.valvavan.zhms.shyz.utils;

import java.util.Collection;

public class HotelUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
