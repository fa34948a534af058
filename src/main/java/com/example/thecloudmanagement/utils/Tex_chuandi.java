package com.example.thecloudmanagement.utils;

/**
 * 页面之间传递的值
 */
public class Tex_chuandi {

    /**
     * 日志筛选的员工电话，空为全部
     */
    public static String rizhi_select = "";
}
