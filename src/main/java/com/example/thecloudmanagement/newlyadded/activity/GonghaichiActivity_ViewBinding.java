/*
 * Connects GonghaichiActivity's RecyclerView, refresh layout and hint layout fields to their
 * views, and routes clicks on ll_search to the activity's onClick. unbind clears the three fields
 * and detaches that click listener. Calling unbind a second time throws.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GonghaichiActivity_ViewBinding implements Unbinder {
    private GonghaichiActivity target;

    /**
     * Kept only so unbind can detach the click listener from this same view later.
     */
    private View llSearchView;

    @UiThread
    public GonghaichiActivity_ViewBinding(GonghaichiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GonghaichiActivity_ViewBinding(GonghaichiActivity target, View source) {
        this.target = target;

        target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        llSearchView = view;
        // The debouncing listener ignores further clicks that arrive before the previous click has
        // been handled. A rapid double tap therefore opens the search screen once.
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
        GonghaichiActivity target = this.target;
        // target being null means unbind already ran on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_list = null;
        target.refresh = null;
        target.mHintLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
