/*
 * Builder for a loading dialog whose only content is a message line, set through setMessage and
 * returned for chaining.
 */
package com.example.thecloudmanagement.dialog;

import android.content.Context;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.BaseDialog;

/**
 * 等待加载对话框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mMessageView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_wait);
            mMessageView = findViewById(R.id.tv_wait_message);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }
    }
}
