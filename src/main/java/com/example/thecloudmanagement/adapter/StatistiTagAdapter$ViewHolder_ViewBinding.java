/*
 * Attaches a StatistiTagAdapter row holder to its row view and releases it: the constructor looks
 * up tv_address and tv_mode in source and assigns them to the holder, and unbind sets both back to
 * null.
 */
package com.example.thecloudmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StatistiTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StatistiTagAdapter.ViewHolder target;

    @UiThread
    public StatistiTagAdapter$ViewHolder_ViewBinding(StatistiTagAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws if source lacks the id or the view found is not a TextView.
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    }

    @Override
    public void unbind() {
        StatistiTagAdapter.ViewHolder target = this.target;
        // A second unbind throws here, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_address = null;
        target.tv_mode = null;
    }
}
