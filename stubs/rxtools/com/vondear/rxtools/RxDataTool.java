/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry), written for this app's
 * calls: phone masking and pinyin initials. Chinese characters are looked up with pinyin4j.
 */
package com.vondear.rxtools;

import net.sourceforge.pinyin4j.PinyinHelper;

public class RxDataTool {

    /**
     * 隐藏手机号中间4位: 13812345678 → 138****5678. Anything that is not 11 characters long is
     * returned unchanged.
     */
    public static String hideMobilePhone4(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 首字的拼音首字母, 大写: "张三" → "Z", "anna" → "A". A first character without pinyin (digit,
     * symbol) is returned as it is; null or blank gives "".
     */
    public static String getPYFirstLetter(String str) {
        if (str == null || str.trim().isEmpty()) {
            return "";
        }
        char first = str.trim().charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            first = pinyin[0].charAt(0);
        }
        return String.valueOf(Character.toUpperCase(first));
    }

    /**
     * 首字母大写
     */
    public static String upperFirstLetter(String str) {
        if (str == null || str.isEmpty() || !Character.isLowerCase(str.charAt(0))) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
