/*
 * Declares a single constant naming a custom permission string.
 */
package com.valvavan.zhms;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valvavan.zhms.shyz.permission.JPUSH_MESSAGE";
    }
}
