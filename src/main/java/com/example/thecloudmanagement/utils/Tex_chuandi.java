/*
 * Static string fields that screens use to hand search text and similar values to each other. Each
 * starts empty and keeps its last value for the life of the process until reassigned.
 */
package com.example.thecloudmanagement.utils;

/**
 * 页面之间传递搜索内容等文字的静态字段
 */
public class Tex_chuandi {

    public static String order_search = "";
    public static String kehu_search = "";
    public static String kucun_search = "";
    public static String add_cailiao_search = "";
    public static String guanlian_qr = "";
    public static String rizhi_select = "";
    public static String shouhou = "";
    public static String look_shoukuan = "";
    public static String look_qiankuan = "";
    public static String shoukuan_verify = "";
    public static String hongbao_all = "";
    public static String ghclist_search = "";
    public static String wx_open_id = "";
    public static String hx_phone = "";
    public static String hx_title = "";
}
