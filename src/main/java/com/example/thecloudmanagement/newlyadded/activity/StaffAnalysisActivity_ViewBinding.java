/*
 * Finds StaffAnalysisActivity's staff and month RecyclerViews by id and stores them in its fields.
 * unbind clears both fields and may run only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class StaffAnalysisActivity_ViewBinding implements Unbinder {
  private StaffAnalysisActivity target;

  @UiThread
  public StaffAnalysisActivity_ViewBinding(StaffAnalysisActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffAnalysisActivity_ViewBinding(StaffAnalysisActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView.
    target.rc_staff_analysis = Utils.findRequiredViewAsType(source, R.id.rc_staff_analysis, "field 'rc_staff_analysis'", RecyclerView.class);
    target.rc_date = Utils.findRequiredViewAsType(source, R.id.rc_date, "field 'rc_date'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffAnalysisActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_staff_analysis = null;
    target.rc_date = null;
  }
}
