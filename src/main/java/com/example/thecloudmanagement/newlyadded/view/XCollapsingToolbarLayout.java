/*
 * CollapsingToolbarLayout that records whether its scrims are shown and tells one listener only
 * when that state flips, not on every setScrimsShown call.
 */
package com.example.thecloudmanagement.newlyadded.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 支持监听渐变的 CollapsingToolbarLayout：遮罩显示或隐藏时通知监听器
 */
public class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    /** 渐变监听 */
    private OnScrimsListener mListener;
    /** 当前遮罩是否显示 */
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The super call runs first, so the scrim change happens even when no callback fires.
        super.setScrimsShown(shown, animate);
        // 只在状态变化时回调
        if (mScrimsShown == shown) {
            // mScrimsShown starts false, so a first call that hides the scrims sends no callback.
            return;
        }
        // The state is updated before the callback, so a call back into setScrimsShown with the
        // same value from inside the listener returns early.
        mScrimsShown = shown;
        if (mListener != null) {
            mListener.onScrimsStateChange(this, shown);
        }
    }

    /**
     * 设置渐变监听
     */
    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    /**
     * CollapsingToolbarLayout 渐变监听器
     */
    public interface OnScrimsListener {

        /**
         * 渐变回调
         *
         * @param shown 遮罩是否显示
         */
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
