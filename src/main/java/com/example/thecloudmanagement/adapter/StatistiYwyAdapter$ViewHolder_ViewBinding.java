/*
 * Links a StatistiYwyAdapter row holder to its row view and unlinks it: the constructor finds
 * tv_ywy, tv_mode and tv_cjl in source and assigns them to the holder, and unbind nulls all three.
 */
package com.example.thecloudmanagement.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StatistiYwyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StatistiYwyAdapter.ViewHolder target;

    @UiThread
    public StatistiYwyAdapter$ViewHolder_ViewBinding(StatistiYwyAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if source lacks that id or the view is not a TextView, so the row
        // layout must contain all three.
        target.tv_ywy = Utils.findRequiredViewAsType(source, R.id.tv_ywy, "field 'tv_ywy'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        target.tv_cjl = Utils.findRequiredViewAsType(source, R.id.tv_cjl, "field 'tv_cjl'", TextView.class);
    }

    @Override
    public void unbind() {
        StatistiYwyAdapter.ViewHolder target = this.target;
        // Unbinding a second time throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ywy = null;
        target.tv_mode = null;
        target.tv_cjl = null;
    }
}
