/*
 * Binds HuikuanPhActivity's single RecyclerView field by id and nulls it on unbind. The
 * one-argument constructor searches the whole window. Unbinding twice throws.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class HuikuanPhActivity_ViewBinding implements Unbinder {
    private HuikuanPhActivity target;

    @UiThread
    public HuikuanPhActivity_ViewBinding(HuikuanPhActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuikuanPhActivity_ViewBinding(HuikuanPhActivity target, View source) {
        this.target = target;

        // The lookup fails at bind time if rc_list is absent from the layout or is not a
        // RecyclerView.
        target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuikuanPhActivity target = this.target;
        // A null target means the binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_list = null;

    }
}
