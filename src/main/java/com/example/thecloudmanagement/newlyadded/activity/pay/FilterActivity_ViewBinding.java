/*
 * Connects FilterActivity to its layout by looking up eleven views, storing them in the activity's
 * fields, and attaching a listener to eight views. Each listener forwards the tap to the
 * activity's single onClick. Seven views are both stored and clickable; tv_ok is clickable only;
 * tv_time, ll_time, tv_tag_label and tagview are stored only. Each clickable view is also kept in
 * a view field, so that unbind, called once, can remove its listener and null the activity's
 * fields.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.example.thecloudmanagement.R;

public class FilterActivity_ViewBinding implements Unbinder {
    private FilterActivity target;
    private View view2131298212;
    private View view2131298214;
    private View view2131298216;
    private View view2131298219;
    private View view2131298221;
    private View view2131298238;
    private View view2131298240;
    private View view2131298257;

    @UiThread
    public FilterActivity_ViewBinding(FilterActivity target) {
        // Uses the window's decor view as the root, so the activity's content layout must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // a TextView. The message names both the field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.tv_benyue, "field 'tv_benyue' and method 'onClick'");
        target.tv_benyue = Utils.castView(view, R.id.tv_benyue, "field 'tv_benyue'", TextView.class);
        view2131298212 = view;
        // The debouncing listener filters rapid repeat taps before passing the view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jinri, "field 'tv_jinri' and method 'onClick'");
        target.tv_jinri = Utils.castView(view, R.id.tv_jinri, "field 'tv_jinri'", TextView.class);
        view2131298219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month3, "field 'tv_month3' and method 'onClick'");
        target.tv_month3 = Utils.castView(view, R.id.tv_month3, "field 'tv_month3'", TextView.class);
        view2131298221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        view2131298257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customize, "field 'tv_customize' and method 'onClick'");
        target.tv_customize = Utils.castView(view, R.id.tv_customize, "field 'tv_customize'", TextView.class);
        view2131298214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so a single findRequiredViewAsType call both looks them up
        // and checks their type.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_date1, "field 'tv_date1' and method 'onClick'");
        target.tv_date1 = Utils.castView(view, R.id.tv_date1, "field 'tv_date1'", TextView.class);
        view2131298238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date2, "field 'tv_date2' and method 'onClick'");
        target.tv_date2 = Utils.castView(view, R.id.tv_date2, "field 'tv_date2'", TextView.class);
        view2131298240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_tag_label = Utils.findRequiredViewAsType(source, R.id.tv_tag_label, "field 'tv_tag_label'", TextView.class);
        target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", TagContainerLayout.class);
        // tv_ok is looked up only for its click; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        view2131298216 = view;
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
        FilterActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than repeat the clean-up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Any use of them after
        // unbind throws a NullPointerException.
        target.tv_benyue = null;
        target.tv_jinri = null;
        target.tv_month3 = null;
        target.tv_year = null;
        target.tv_customize = null;
        target.tv_time = null;
        target.ll_time = null;
        target.tv_date1 = null;
        target.tv_date2 = null;
        target.tv_tag_label = null;
        target.tagview = null;

        // Each clickable view loses its listener, breaking the path from the view to the activity
        // through the anonymous listener.
        view2131298212.setOnClickListener(null);
        view2131298212 = null;
        view2131298219.setOnClickListener(null);
        view2131298219 = null;
        view2131298221.setOnClickListener(null);
        view2131298221 = null;
        view2131298257.setOnClickListener(null);
        view2131298257 = null;
        view2131298214.setOnClickListener(null);
        view2131298214 = null;
        view2131298238.setOnClickListener(null);
        view2131298238 = null;
        view2131298240.setOnClickListener(null);
        view2131298240 = null;
        view2131298216.setOnClickListener(null);
        view2131298216 = null;
    }
}
