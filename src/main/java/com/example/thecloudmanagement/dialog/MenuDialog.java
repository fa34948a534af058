/*
 * Bottom menu dialog that lists the items given to setList. A tap or cancel closes it, and the
 * listener then receives either the tapped position and item or a cancel.
 */
package com.example.thecloudmanagement.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.BaseDialog;

import java.util.List;

/**
 * 底部菜单选择对话框
 */
public final class MenuDialog {

    @SuppressWarnings("unchecked")
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ListView mListView;
        private OnListener mListener;
        /**
         * The same list handed to the adapter, so a row position indexes the tapped item here.
         * setList must be called before any row exists to tap.
         */
        private List mData;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_menu);
            mListView = findViewById(R.id.lv_menu_list);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                // The dialog is dismissed before the listener is called, both here and on cancel.
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(getDialog(), position, mData.get(position));
                }
            });
            View cancel = findViewById(R.id.tv_menu_cancel);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            });
        }

        public Builder setList(List data) {
            mData = data;
            // simple_list_item_1 with ArrayAdapter shows each item's toString text.
            mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener<T> {

        void onSelected(BaseDialog dialog, int position, T data);

        /**
         * Unlike the MessageDialog and AddressDialog listeners, this has no default, so every
         * listener must implement it.
         */
        void onCancel(BaseDialog dialog);
    }
}
