/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout and routes
 * clicks on tv_baobei to its onClick; unbind() reverses both and may be called only once.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerReportFragment_ViewBinding implements Unbinder {
    private CustomerReportFragment target;

    private View tvBaobeiView;

    @UiThread
    public CustomerReportFragment_ViewBinding(final CustomerReportFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name if the id is missing or the view
        // has another type, so a layout change surfaces at bind time rather than as a later null.
        target.rc_customerreport = Utils.findRequiredViewAsType(source, R.id.rc_customerreport, "field 'rc_customerreport'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_baobei, "method 'onClick'");
        tvBaobeiView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerReportFragment target = this.target;
        // target doubles as the bound flag; a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_customerreport = null;
        target.refresh = null;
        target.tv_filter_txt = null;
        target.tv_mode = null;
        target.mHintLayout = null;

        // Clearing the listener releases the anonymous click handler, which holds a reference to
        // the fragment.
        tvBaobeiView.setOnClickListener(null);
        tvBaobeiView = null;
    }
}
