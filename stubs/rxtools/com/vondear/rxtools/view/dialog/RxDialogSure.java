/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry), written for this app's
 * calls: a dialog with title, message and one sure button, built in code.
 */
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSure extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;

    public RxDialogSure(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(getContext());
        titleView = DialogViews.title(getContext());
        contentView = DialogViews.content(getContext());
        sureView = DialogViews.button(this, "确定");
        card.addView(titleView);
        card.addView(contentView);
        card.addView(DialogViews.buttonRow(getContext(), sureView, null));
        DialogViews.setContent(this, card);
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
}
