/*
 * Looks up SeePhotoActivity's seven bound views by id under a root view and stores them in its
 * fields. unbind sets the same seven fields back to null. No click listeners are attached here.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class SeePhotoActivity_ViewBinding implements Unbinder {
    private SeePhotoActivity target;

    @UiThread
    public SeePhotoActivity_ViewBinding(SeePhotoActivity target) {
        // With no root given, lookups run under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeePhotoActivity_ViewBinding(SeePhotoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested type.
        target.rc_imglist = Utils.findRequiredViewAsType(source, R.id.rc_imglist, "field 'rc_imglist'", RecyclerView.class);
        target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeePhotoActivity target = this.target;
        // Guards against a second unbind, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_imglist = null;
        target.tv_name_phone = null;
        target.tv_date = null;
        target.tv_address = null;
        target.tv_content = null;
        target.tv_agent_name = null;
        target.ll_info = null;
    }
}
