/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry), written for this app's
 * calls: a dialog with title, one text field and sure / cancel buttons, built in code.
 */
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogEditSureCancel extends Dialog {

    private final TextView titleView;
    private final EditText editText;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        LinearLayout card = DialogViews.card(getContext());
        titleView = DialogViews.title(getContext());
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DialogViews.dp(getContext(), 12);
        editText.setLayoutParams(params);
        sureView = DialogViews.button(this, "确定");
        cancelView = DialogViews.button(this, "取消");
        card.addView(titleView);
        card.addView(editText);
        card.addView(DialogViews.buttonRow(getContext(), sureView, cancelView));
        DialogViews.setContent(this, card);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public void setSure(String text) {
        sureView.setText(text);
    }

    public void setCancel(String text) {
        cancelView.setText(text);
    }
}
