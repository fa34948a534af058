/*
 * Dialog built through a chained Builder that holds the context, an inflated content view and the
 * cancelable flag. create turns them into a title-less BaseDialog and remembers it for dismiss and
 * getDialog. Subclass builders pass their own type as B, so the setters return the subclass.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog 基类，由 Builder 构建
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {

        private final Context mContext;
        private View mContentView;
        private boolean mCancelable = true;
        private BaseDialog mDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated without a parent; setContentView must run before create, show or
            // findViewById, since all three use this view.
            mContentView = LayoutInflater.from(mContext).inflate(id, null);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        /**
         * Each call makes a new dialog and replaces the remembered one.
         */
        public BaseDialog create() {
            mDialog = new BaseDialog(mContext);
            // The window feature is requested before the content is set, as Android requires.
            mDialog.supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            return mDialog;
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * Searches the content view, so it works before the dialog is created.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }
    }
}
