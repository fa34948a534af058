/*
 * Lets a screen register itself as the click listener for several views by id, with an empty
 * default click handler; every id passed must resolve to a view, since the lookup result is used
 * directly.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import android.view.View;

import androidx.annotation.IdRes;

public interface ClickAction extends View.OnClickListener{

    default void onClick(View view) {}

    default void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    <V extends View> V findViewById(@IdRes int id);
}
