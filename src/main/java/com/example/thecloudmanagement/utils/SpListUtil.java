/*
 * Stores a list of strings per key as JSON text in the sp_list preferences file and reads it back
 * through Gson.
 */
package com.example.thecloudmanagement.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 字符串列表存取（SharedPreferences，以 JSON 保存）
 */
public class SpListUtil {

    private static final String FILE_NAME = "sp_list";

    public static void putList(Context context, String key, List<String> list) {
        // A null list is written as the JSON text null, which reads back as null.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * 没有存过时返回 null
     */
    public static List<String> getList(Context context, String key) {
        String json = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass carries List<String>, so items come back as String.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
