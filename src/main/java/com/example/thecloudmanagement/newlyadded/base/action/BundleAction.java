/*
 * Read-only accessors over an optional Bundle that the implementer supplies through getBundle().
 * Every getter first checks for a missing bundle, then returns the caller's default for number
 * types or null for object types, so callers never handle a null bundle themselves.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {

    /**
     * May return null; each default method below treats null the same as a bundle without the key.
     */
    @Nullable
    Bundle getBundle();

    /**
     * 获取int类型的数值
     */
    default int getInt(String key) {
        // Zero is the fallback when the key is absent or there is no bundle.
        return getInt(key, 0);
    }

    /**
     * 获取int类型的数值
     */
    default int getInt(String key, int defaultValue) {
        return getBundle() != null ? getBundle().getInt(key, defaultValue) : defaultValue;
    }

    /**
     * 获取long类型的数值
     */
    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * 获取long类型的数值
     */
    default long getLong(String key, int defaultValue) {
        // The int default is widened to long, so a fallback of 5 comes back as 5L; the float and
        // double getters below widen their int default the same way.
        return getBundle() == null ? defaultValue : getBundle().getLong(key, defaultValue);
    }

    /**
     * 获取float类型的数值
     */
    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    /**
     * 获取float类型的数值
     */
    default float getFloat(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getFloat(key, defaultValue);
    }

    /**
     * 获取double类型的数值
     */
    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    /**
     * 获取double类型的数值
     */
    default double getDouble(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getDouble(key, defaultValue);
    }

    /**
     * 获取String类型的数值
     */
    default String getString(String key) {
        return getBundle() == null ? null : getBundle().getString(key);
    }

    /**
     * 获取Parcelable类型对象
     */
    default <P extends Parcelable> P getParcelable(String key) {
        return getBundle() == null ? null : getBundle().getParcelable(key);
    }

    /**
     * 获取Serializable类型对象
     */
    default <S extends Serializable> S getSerializable(String key) {
        // Unchecked cast: a stored value of another Serializable type is not rejected here but
        // fails where the caller uses it as S.
        return getBundle() == null ? null : (S) getBundle().getSerializable(key);
    }

    /**
     * 获取 String 的集合
     */
    default ArrayList<String> getStringArrayList(String key) {
        return getBundle() == null ? null : getBundle().getStringArrayList(key);
    }

    /**
     * 获取 Integer 的集合
     */
    default ArrayList<Integer> getIntegerArrayList(String key) {
        return getBundle() == null ? null : getBundle().getIntegerArrayList(key);
    }
}
