/*
 * Connects a StatistiXiaoquAdapter row holder to its row view and disconnects it: the constructor
 * resolves tv_address and tv_mode from source and sets them on the holder, while unbind clears
 * both references.
 */
package com.example.thecloudmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StatistiXiaoquAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StatistiXiaoquAdapter.ViewHolder target;

    @UiThread
    public StatistiXiaoquAdapter$ViewHolder_ViewBinding(StatistiXiaoquAdapter.ViewHolder target, View source) {
        this.target = target;
        // Resolution throws when source holds no view with this id or it is not a TextView.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    }

    @Override
    public void unbind() {
        StatistiXiaoquAdapter.ViewHolder target = this.target;
        // Calling unbind again throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.tv_mode = null;
    }
}
