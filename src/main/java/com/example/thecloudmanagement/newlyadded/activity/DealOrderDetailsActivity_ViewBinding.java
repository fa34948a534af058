/*
 * Looks up the three TextViews of DealOrderDetailsActivity by id and stores them in its fields,
 * then nulls them again on unbind. The one-argument constructor searches the whole window. A
 * binding can be cleared only once, because the target reference doubles as the "still bound"
 * flag.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class DealOrderDetailsActivity_ViewBinding implements Unbinder {
    private DealOrderDetailsActivity target;

    @UiThread
    public DealOrderDetailsActivity_ViewBinding(DealOrderDetailsActivity target) {
        // The decor view is the root of the activity's whole window, so every id in the inflated
        // layout is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DealOrderDetailsActivity_ViewBinding(DealOrderDetailsActivity target, View source) {
        this.target = target;

        // The required-view lookup fails at bind time when an id is missing or has another type,
        // instead of leaving a null field to fail later.
        target.tv_ordercount = Utils.findRequiredViewAsType(source, R.id.tv_ordercount, "field 'tv_ordercount'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealOrderDetailsActivity target = this.target;
        // A second unbind call lands here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ordercount = null;
        target.tv_type = null;
        target.tv_date = null;

    }
}
