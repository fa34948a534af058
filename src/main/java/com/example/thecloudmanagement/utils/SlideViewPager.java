/*
 * A ViewPager that treats an IllegalArgumentException during touch interception as not
 * intercepting, so that multi-touch event is dropped instead of crashing.
 */
package com.example.thecloudmanagement.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的 ViewPager：图片缩放时多指触摸引起的越界异常不再抛出
 */
public class SlideViewPager extends ViewPager {

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the gesture to the child view.
            return false;
        }
    }
}
