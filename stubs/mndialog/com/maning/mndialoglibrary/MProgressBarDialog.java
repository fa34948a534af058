/*
 * Stand-in for MNProgressHUD's MProgressBarDialog (com.maning.mndialoglibrary, not served by any
 * registry), written for this app's calls: a dialog with a progress bar (style 0 horizontal, 1 circle)
 * and a message. The builder's colour, stroke, corner and animation settings are accepted and not
 * applied (the app passes theme attribute ids for some of them).
 */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dialog, bar and message are built once in the constructor, so one instance serves many updates:
 * showProgress sets bar and text and shows the dialog only while it is hidden; any style but 0
 * gives a large indeterminate spinner, on which the progress value shows nothing.
 */
public class MProgressBarDialog {

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView message;

    private MProgressBarDialog(Context context, int style) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        progressBar = style == 0
                ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        progressBar.setMax(100);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        box.addView(progressBar, new LinearLayout.LayoutParams(style == 0 ? LinearLayout.LayoutParams.MATCH_PARENT
                : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        box.addView(message);
        dialog.setContentView(box);
    }

    /** Shows the dialog (if not yet shown) at progress (0-100) with the message. */
    public void showProgress(int progress, String text, boolean animate) {
        // animate is ignored here; the library's dialog animates the bar to the new value when it
        // is true.
        progressBar.setProgress(progress);
        message.setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {

        private final Context context;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        /** 0 horizontal bar, 1 circle. */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setBackgroundWindowColor(int color) {
            return this;
        }

        public Builder setBackgroundViewColor(int color) {
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder setStrokeColor(int color) {
            return this;
        }

        public Builder setStrokeWidth(int width) {
            return this;
        }

        public Builder setCornerRadius(int radius) {
            return this;
        }

        public Builder setProgressbarBackgroundColor(int color) {
            return this;
        }

        public Builder setProgressColor(int color) {
            return this;
        }

        public Builder setCircleProgressBarWidth(int width) {
            return this;
        }

        public Builder setCircleProgressBarBackgroundWidth(int width) {
            return this;
        }

        public Builder setAnimationID(int animationId) {
            return this;
        }

        public MProgressBarDialog build() {
            return new MProgressBarDialog(context, style);
        }
    }
}
