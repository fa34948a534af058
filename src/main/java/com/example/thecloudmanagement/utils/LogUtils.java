/*
 * Forwards a JSON string to the Logger library, which prints it formatted.
 */
package com.example.thecloudmanagement.utils;

import com.orhanobut.logger.Logger;

/**
 * 日志
 */
public class LogUtils {

    public static void json(String json) {
        Logger.json(json);
    }
}
