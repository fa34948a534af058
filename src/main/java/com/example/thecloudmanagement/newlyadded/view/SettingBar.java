/*
 * Frame layout that inflates a single left-hand text view and takes its starting text from the
 * standard android:text attribute in XML. setLeftText changes that text later and returns the bar
 * so calls can be chained.
 */
package com.example.thecloudmanagement.newlyadded.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.thecloudmanagement.R;

/**
 * 设置条：左边一行文字
 */
public final class SettingBar extends FrameLayout {

    private final TextView mLeftView;

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_setting_bar, this, true);
        mLeftView = findViewById(R.id.tv_setting_bar_left);
        android.content.res.TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // Index 0 is android:text, the only attribute requested; getText returns null when the
        // attribute is not set.
        mLeftView.setText(array.getText(0));
        // Recycled right after reading, because a TypedArray must be handed back once it is no
        // longer needed.
        array.recycle();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }
}
