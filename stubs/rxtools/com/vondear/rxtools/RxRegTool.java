/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the regex checks this
 * app calls.
 */
package com.vondear.rxtools;

import java.util.regex.Pattern;

public class RxRegTool {

    /**
     * 精确的手机号：13x, 145/147, 15x(除154), 166, 170/171/173/175-178, 18x, 198/199 开头的 11 位
     */
    private static final String REGEX_MOBILE_EXACT =
            "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$";

    public static boolean isMobileExact(String string) {
        return string != null && !string.isEmpty() && Pattern.matches(REGEX_MOBILE_EXACT, string);
    }
}
