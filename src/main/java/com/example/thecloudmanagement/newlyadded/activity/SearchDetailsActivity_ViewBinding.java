/*
 * Looks up SearchDetailsActivity's four bound views by id under the given root and stores them in
 * its fields. unbind clears the same four fields. No listeners are attached here, so unbinding
 * only clears fields.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
    private SearchDetailsActivity target;


    @UiThread
    public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
        // With no root given, lookups run under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // type.
        target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
        target.rc_orderlist = Utils.findRequiredViewAsType(source, R.id.rc_orderlist, "field 'rc_orderlist'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source,R.id.refresh,"field 'refresh'",SmartRefreshLayout.class);
        target.mHintLayout=Utils.findRequiredViewAsType(source,R.id.hl_status_hint,"field 'mHintLayout'",HintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDetailsActivity target = this.target;
        // Guards against a second unbind, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_txt = null;
        target.rc_orderlist = null;
        target.refresh=null;
        target.mHintLayout=null;


    }
}
