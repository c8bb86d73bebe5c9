package com.valvavan.zhms.shyz.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SharedpreferencesUtil {

    private static final String FILE_NAME = "zhms_config";
    private final SharedPreferences preferences;

    private SharedpreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework shares one SharedPreferences object per file, so every instance sees the same
     * values.
     */
    public static SharedpreferencesUtil getInstance(Context context) {
        return new SharedpreferencesUtil(context);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * An unset key reads as false.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }
}
