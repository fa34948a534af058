/*
 * Reads and writes single values in the private user_info preferences file, picking the typed
 * getter or setter from the runtime type of the value or of the default. Integer, Boolean, Float
 * and Long keep their types; any other value, Double included, is saved as its toString text and
 * null as an empty string. A read must therefore pass a default of the same type the value was
 * written with.
 */
package com.example.thecloudmanagement.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息存储（SharedPreferences），按默认值的类型读写
 */
public class PreUtils {

    private static final String FILE_NAME = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object == null ? "" : object.toString());
        }
        // apply() writes to disk in the background; the new value is readable at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default falls through to a string read with null fallback. If the key holds
        // another type, SharedPreferences throws ClassCastException.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 清除登录用户的全部信息
     */
    public static void clearUserInfomation(Context context) {
        // Clears every key in user_info, not only the login ones.
        sp(context).edit().clear().apply();
    }
}
