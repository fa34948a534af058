/*
 * Rejects a keystroke unless the whole text it would produce is digits with at most one dot and at
 * most two digits after it.
 */
package com.example.thecloudmanagement.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤：只能输入数字和一个小数点，小数点后最多两位
 */
public class EditInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 输入后的完整内容
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and "" drops it. An empty result matches too, so clearing
        // the field works; "12.345" fails.
        if (result.matches("\\d*(\\.\\d{0,2})?")) {
            return null;
        }
        return "";
    }
}
