/*
 * Confirm dialog with a title, message and two buttons. Both buttons share one click handler: it
 * dismisses the dialog, then calls onConfirm or onCancel on the listener if one is set.
 */
package com.example.thecloudmanagement.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.BaseDialog;

/**
 * 消息对话框：标题、内容、确定和取消
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            mTitleView = findViewById(R.id.tv_message_title);
            mMessageView = findViewById(R.id.tv_message_message);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView = findViewById(R.id.tv_message_cancel);
            // Both buttons use this builder as their listener, so onClick tells them apart by
            // identity.
            mConfirmView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);
        }

        public Builder setTitle(String text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setMessage(String text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        /**
         * 设置 null 表示不显示取消按钮
         */
        public Builder setCancel(String text) {
            mCancelView.setText(text);
            // Empty text hides the button just like null does; any other text shows it again.
            mCancelView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismissed before the listener check, so the dialog closes even when no listener is
            // set.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * The default does nothing, so listeners that only handle confirm can leave it out.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
