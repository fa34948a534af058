/*
 * Lets an implementer opt out of swipe-to-close; it stays enabled unless overridden.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

public interface SwipeAction {

    /** 是否能使用滑动关闭 */
    default boolean isSwipeEnable() {
        return true;
    }
}
