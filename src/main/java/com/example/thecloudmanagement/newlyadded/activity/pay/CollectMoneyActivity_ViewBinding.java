/*
 * Connects CollectMoneyActivity to its layout. The QR image and the amount text are looked up and
 * stored on the activity. Four clickable views (tv_setup_amount, stb_receiveqrcode,
 * stb_amountlist, tv_send_client) all forward taps to the activity's single onClick, which tells
 * them apart by view id. Each clickable view is kept in a field so unbind can detach its listener
 * later. unbind must run exactly once, and it clears the activity's view fields.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class CollectMoneyActivity_ViewBinding implements Unbinder {
    private CollectMoneyActivity target;
    private View view2131298039;
    private View view2131298198;
    private View view2131298205;
    private View view2131298292;

    @UiThread
    public CollectMoneyActivity_ViewBinding(CollectMoneyActivity target) {
        // Binds against the window's decor view, so the activity's content layout must already be
        // set before this runs; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectMoneyActivity_ViewBinding(final CollectMoneyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and
        // names the field in the message.
        target.img_qrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'img_qrcode'", ImageView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setup_amount, "method 'onClick'");
        view2131298292 = view;
        // The debouncing listener filters rapid repeat taps before passing the tapped view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stb_receiveqrcode, "method 'onClick'");
        view2131298198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stb_amountlist, "method 'onClick'");
        view2131298205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_client, "method 'onClick'");
        view2131298039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectMoneyActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_qrcode = null;
        target.tv_money = null;

        // Removing the listeners stops the views holding the anonymous listeners, which reference
        // the activity.
        view2131298292.setOnClickListener(null);
        view2131298292 = null;
        view2131298198.setOnClickListener(null);
        view2131298198 = null;
        view2131298205.setOnClickListener(null);
        view2131298205 = null;
        view2131298039.setOnClickListener(null);
        view2131298039 = null;
    }
}
