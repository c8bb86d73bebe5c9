package com.valvavan.zhms.shyz.common;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads server replies: whole replies into beans with Gson, single top-level values as text.
 */
public class JSONParser {

    private static final Gson gson = new Gson();

    /**
     * Maps the JSON text onto a new instance of cls; field names follow the bean's fields.
     */
    public static <T> T JSON2Object(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Returns the value of a top-level key as text: a string as is, a number or boolean in its
     * JSON spelling, an object or array as its JSON text. A missing key, a JSON null or text that is
     * not a JSON object gives null.
     */
    public static String getStringFromJsonString(String key, String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return object.isNull(key) ? null : object.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
