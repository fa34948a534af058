/*
 * Stand-in for hjq's TitleBar library (com.hjq.bar, not served by any registry): the click
 * listener of the bar's left, title and right views.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
