package com.valvavan.zhms.shyz.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log output for server replies.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    /**
     * Logs msg followed by json, indented when it is a JSON object or array.
     */
    public static void printJson(String tag, String msg, String json) {
        Log.d(tag, msg + "\n" + formatJson(json));
    }

    public static void showError() {
        Log.e(TAG, "网络错误");
    }

    public static void showStaus(String status) {
        Log.i(TAG, "status: " + status);
    }

    private static String formatJson(String json) {
        if (json == null) {
            return "null";
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            // Not valid JSON: logged as it came.
        }
        return json;
    }
}
