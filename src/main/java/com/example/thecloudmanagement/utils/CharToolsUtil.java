/*
 * Static helpers that URL-encode text as UTF-8 and format numbers as two-decimal amounts, grouped
 * amounts or percentages.
 */
package com.example.thecloudmanagement.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 字符和数字格式化
 */
public class CharToolsUtil {

    /**
     * 中文参数先做一次 UTF-8 编码再提交
     */
    public static String Utf8URLencode(String text) {
        try {
            // Null becomes an empty string, and spaces become + as in form encoding.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is reached only in theory.
            return text;
        }
    }

    /**
     * 金额，两位小数（可再次解析为数字）
     */
    public static String DF(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 金额，千分位两位小数
     */
    public static String DF2(double value) {
        // For example, 1234567.8 gives 1,234,567.80.
        return new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * 百分比
     */
    public static String BFB(double value) {
        // The percent pattern multiplies by 100, so 0.1234 gives 12.34%.
        return new DecimalFormat("0.00%").format(value);
    }
}
