/*
 * Adds status screens to any class that can supply a HintLayout. Loading, empty and error each
 * fill the same layout with an icon, a text and an optional retry listener through showLayout, and
 * showComplete hides the layout.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;

/**
 * 状态布局：加载中、加载完成、空数据、加载失败
 */
public interface StatusAction {

    HintLayout getHintLayout();

    default void showLoading() {
        // Icon id 0 makes HintLayout hide its icon, so the loading state shows text only.
        showLayout(0, "加载中...", null);
    }

    default void showComplete() {
        HintLayout layout = getHintLayout();
        if (layout != null && layout.isShow()) {
            layout.hide();
        }
    }

    default void showEmpty() {
        showLayout(R.drawable.hint_empty, "暂无数据", null);
    }

    default void showError(View.OnClickListener listener) {
        showLayout(R.drawable.hint_error, "加载失败，请点击重试", listener);
    }

    default void showLayout(@DrawableRes int iconId, CharSequence hint, View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        // show must come first because it inflates the child views that the setters use, and
        // getHintLayout must not return null here.
        layout.show();
        layout.setIcon(iconId);
        layout.setHint(hint);
        layout.setOnRetryClickListener(listener);
    }
}
