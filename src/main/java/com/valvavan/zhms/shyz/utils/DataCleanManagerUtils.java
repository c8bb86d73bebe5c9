/*
 * Measures and empties the internal and external cache directories by walking them recursively. A
 * null or missing directory counts as zero bytes and as already cleared, so a device without
 * external cache storage still works.
 */
package com.valvavan.zhms.shyz.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManagerUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the contents of both cache folders; true when everything was deleted.
     */
    public static boolean clearAllCache(Context context) {
        boolean internal = deleteContents(context.getCacheDir());
        boolean external = deleteContents(context.getExternalCacheDir());
        // Both folders are cleared before the results are combined, so a failure in the first does
        // not skip the second.
        return internal && external;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A folder is emptied first because File.delete only removes empty directories. A
                // failure is recorded and the walk goes on.
                if (child.isDirectory()) {
                    ok &= deleteContents(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }

    /**
     * 0 gives "0K"; otherwise two decimals in the largest unit that keeps the number at least 1.
     */
    private static String formatSize(long size) {
        if (size <= 0) {
            return "0K";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides until the value is below 1024 or the unit is TB: 1536 bytes gives 1.50KB, and 5
        // bytes stays 5.00B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.CHINA gives a dot as the decimal mark on every device.
        return String.format(Locale.CHINA, "%.2f%s", value, units[unit]);
    }
}
