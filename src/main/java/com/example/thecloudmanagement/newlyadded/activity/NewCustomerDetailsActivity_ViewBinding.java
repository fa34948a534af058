/*
 * Looks up three TextViews by id in the constructor and stores them in
 * NewCustomerDetailsActivity's fields; unbind nulls them again. No click listeners are set, so
 * unbind has nothing else to remove.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

/**
 * 绑定 NewCustomerDetailsActivity 顶部的日期、人数和成交说明
 */
public class NewCustomerDetailsActivity_ViewBinding implements Unbinder {
    private NewCustomerDetailsActivity target;

    @UiThread
    public NewCustomerDetailsActivity_ViewBinding(NewCustomerDetailsActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCustomerDetailsActivity_ViewBinding(NewCustomerDetailsActivity target, View source) {
        this.target = target;

        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCustomerDetailsActivity target = this.target;
        // A null target means unbind already ran; a second call throws rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_num = null;
        target.tv_type = null;
        target.tv_date = null;

    }
}
