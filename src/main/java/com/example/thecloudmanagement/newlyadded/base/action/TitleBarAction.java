/*
 * Gives implementers empty TitleBar click handlers to override, a null-checked setTitle on
 * whatever getTitleBar returns, and a depth-first search that returns the first TitleBar found
 * inside a view tree.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 标题栏：查找 TitleBar 和左、中、右的点击
 */
public interface TitleBarAction extends OnTitleBarListener {

    @Override
    default void onLeftClick(View v) {
    }

    @Override
    default void onTitleClick(View v) {
    }

    @Override
    default void onRightClick(View v) {
    }

    default void setTitle(CharSequence title) {
        // getTitleBar is called twice, so it should return the same bar both times.
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    @Nullable
    TitleBar getTitleBar();

    /**
     * 递归获取 ViewGroup 中的 TitleBar 对象
     */
    default TitleBar findTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        // The search is depth-first in child order, so a TitleBar nested inside an earlier child
        // wins over a direct child that comes later.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            } else if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }
}
