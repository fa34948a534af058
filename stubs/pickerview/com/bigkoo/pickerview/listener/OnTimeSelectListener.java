/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry), written for
 * this app's calls: the callback of the time picker.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** date is the picked time, v the button that confirmed it. */
    void onTimeSelect(Date date, View v);
}
