/*
 * Attaches a StatistiKhlyAdapter row holder to its row view and detaches it again: the constructor
 * finds tv_address and tv_mode in source and stores them on the holder, and unbind nulls both
 * fields.
 */
package com.example.thecloudmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StatistiKhlyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StatistiKhlyAdapter.ViewHolder target;

    @UiThread
    public StatistiKhlyAdapter$ViewHolder_ViewBinding(StatistiKhlyAdapter.ViewHolder target, View source) {
        this.target = target;
        // Either lookup throws if the row view has no view with that id or it is not a TextView.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    }

    @Override
    public void unbind() {
        StatistiKhlyAdapter.ViewHolder target = this.target;
        // Unbinding twice fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.tv_mode = null;
    }
}
