/*
 * Stand-in for hjq's TitleBar library (com.hjq.bar, not served by any registry), written for this
 * app's calls: a bar with a back button on the left, a title in the middle and an optional right
 * text or icon. Layout attributes: bar_title, bar_leftText, bar_rightText, bar_rightIcon (app namespace).
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.thecloudmanagement.R;

/**
 * Three wrap-content TextViews share the FrameLayout and are placed by gravity at start, centre
 * and end; the constructor reads the layout attributes once, and each view's click goes to the
 * listener last set, or nowhere while none is set.
 */
public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = addText(Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addText(Gravity.CENTER);
        mRightView = addText(Gravity.END | Gravity.CENTER_VERTICAL);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence left = array.getText(R.styleable.TitleBar_bar_leftText);
        mLeftView.setText(left == null ? "返回" : left);
        mTitleView.setText(array.getText(R.styleable.TitleBar_bar_title));
        mRightView.setText(array.getText(R.styleable.TitleBar_bar_rightText));
        mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, array.getResourceId(R.styleable.TitleBar_bar_rightIcon, 0), 0);
        array.recycle();
        mLeftView.setOnClickListener(v -> { if (mListener != null) mListener.onLeftClick(v); });
        mTitleView.setOnClickListener(v -> { if (mListener != null) mListener.onTitleClick(v); });
        mRightView.setOnClickListener(v -> { if (mListener != null) mListener.onRightClick(v); });
    }

    private TextView addText(int gravity) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        mTitleView.setTextColor(color);
        return this;
    }

    public TitleBar setRightTitle(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
        return this;
    }
}
