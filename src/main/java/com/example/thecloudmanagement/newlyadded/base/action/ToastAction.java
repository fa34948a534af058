/*
 * Hands text, a string resource id or any object to ToastUtils for display as a toast; the
 * overloads differ only in argument type.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

public interface ToastAction {

    default void toast(CharSequence s) {
        ToastUtils.show(s);
    }

    default void toast(@StringRes int s) {
        ToastUtils.show(s);
    }

    default void toast(Object s) {
        ToastUtils.show(s);
    }

}
