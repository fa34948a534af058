/*
 * Frame layout that inflates a hint panel on the first call to show and afterwards only toggles
 * its visibility. setIcon, setHint and setOnRetryClickListener fill that panel. These setters use
 * views that show creates, so they must be called after it.
 */
package com.example.thecloudmanagement.newlyadded.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.example.thecloudmanagement.R;

/**
 * 状态提示布局：盖在内容上显示加载中、空数据或失败提示
 */
public final class HintLayout extends FrameLayout {

    private View mMainLayout;
    private ImageView mIconView;
    private TextView mTextView;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        if (mMainLayout == null) {
            // The panel is inflated with attachToRoot false and then added, so it becomes the last
            // child and draws above earlier children.
            mMainLayout = LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
            mIconView = mMainLayout.findViewById(R.id.iv_hint_icon);
            mTextView = mMainLayout.findViewById(R.id.tv_hint_text);
            addView(mMainLayout);
        }
        mMainLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        if (mMainLayout != null) {
            mMainLayout.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        // Returns false both before the first show and after hide.
        return mMainLayout != null && mMainLayout.getVisibility() == VISIBLE;
    }

    public void setIcon(@DrawableRes int id) {
        // Id 0 means no icon: the view is hidden and its previous image is left in place.
        mIconView.setVisibility(id == 0 ? GONE : VISIBLE);
        if (id != 0) {
            mIconView.setImageResource(id);
        }
    }

    public void setHint(CharSequence text) {
        mTextView.setText(text);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mMainLayout.setOnClickListener(listener);
        // The panel is made clickable even when the listener is null, so it still absorbs touches
        // that would otherwise reach the content underneath.
        mMainLayout.setClickable(true);
    }
}
