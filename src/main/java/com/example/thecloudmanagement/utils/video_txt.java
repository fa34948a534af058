package com.example.thecloudmanagement.utils;

/**
 * 视频页面类型标记（1 视频案例，0 操作手册）
 */
public class video_txt {

    public static int video_type = 0;
}
