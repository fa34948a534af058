/*
 * Binds the six views that AnalysisListActivity declares with BindView and clears them on unbind.
 * Each view is looked up by id under a root view and cast to its field's type. The one-argument
 * constructor uses the window's decor view as that root. Every lookup is required, so a layout
 * without one of these ids fails at bind time instead of leaving a null field.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

public class AnalysisListActivity_ViewBinding implements Unbinder {
  private AnalysisListActivity target;

  @UiThread
  public AnalysisListActivity_ViewBinding(AnalysisListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisListActivity_ViewBinding(AnalysisListActivity target, View source) {
    this.target = target;

    target.rc_analysislist = Utils.findRequiredViewAsType(source, R.id.rc_analysislist, "field 'rc_analysislist'", RecyclerView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_zzl = Utils.findRequiredViewAsType(source, R.id.tv_zzl, "field 'tv_zzl'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.stb_count = Utils.findRequiredViewAsType(source, R.id.stb_count, "field 'stb_count'", SettingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so its view fields can still be
    // cleared; a second call throws instead.
    AnalysisListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_analysislist = null;
    target.tv_label = null;
    target.tv_zzl = null;
    target.tv_date = null;
    target.tv_amount = null;
    target.stb_count = null;
  }
}
