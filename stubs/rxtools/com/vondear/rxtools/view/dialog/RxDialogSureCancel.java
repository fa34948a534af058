/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry), written for this app's
 * calls: a dialog with logo, title, message and sure / cancel buttons, built in code.
 */
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends Dialog {

    private final ImageView logoView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(getContext());
        logoView = new ImageView(getContext());
        logoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = DialogViews.title(getContext());
        contentView = DialogViews.content(getContext());
        sureView = DialogViews.button(this, "确定");
        cancelView = DialogViews.button(this, "取消");
        card.addView(logoView);
        card.addView(titleView);
        card.addView(contentView);
        card.addView(DialogViews.buttonRow(getContext(), sureView, cancelView));
        DialogViews.setContent(this, card);
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
