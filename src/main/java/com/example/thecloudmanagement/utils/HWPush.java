/*
 * Holds a push token in one static field shared across the app; null until assigned.
 */
package com.example.thecloudmanagement.utils;

/**
 * 华为推送的 token，登录后随设备信息上传
 */
public class HWPush {

    public static String hw_token;
}
