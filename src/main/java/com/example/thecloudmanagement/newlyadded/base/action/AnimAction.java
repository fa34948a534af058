/*
 * Constants listing the window animation styles callers can pick, each a style resource id;
 * DEFAULT and SCALE point to the same style, and NO_ANIM is zero rather than a style.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import com.example.thecloudmanagement.R;

public interface AnimAction {

    /** 默认动画 */
    int DEFAULT = R.style.ScaleAnimStyle;
    /** 没有动画 */
    int NO_ANIM = 0;
    /** 缩放动画 */
    int SCALE = R.style.ScaleAnimStyle;
    /** 顶部弹出动画 */
    int TOP = R.style.TopAnimStyle;
    /** 底部弹出动画 */
    int BOTTOM = R.style.BottomAnimStyle;
    /** 左边弹出动画 */
    int LEFT = R.style.LeftAnimStyle;
    /** 右边弹出动画 */
    int RIGHT = R.style.RightAnimStyle;
    /** 吐丝动画 */
    int TOAST = android.R.style.Animation_Toast;
    /** IOS 动画 */
    int IOS = R.style.IOSAnimStyle;
}
