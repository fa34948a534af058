/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the vertical marquee this
 * app calls — it shows the given views one after another, flipping every few seconds.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

public class RxTextViewVerticalMore extends ViewFlipper {

    public RxTextViewVerticalMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** 设置要滚动的条目，替换原有条目 */
    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
