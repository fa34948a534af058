/*
 * Looks up by id the three views that VillageAnalysisActivity's fields need, assigns them to those
 * fields, and sets the fields back to null on unbind.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VillageAnalysisActivity_ViewBinding implements Unbinder {
  private VillageAnalysisActivity target;

  @UiThread
  public VillageAnalysisActivity_ViewBinding(VillageAnalysisActivity target) {
    // Binding against the window's decor view needs the activity's content view to be set already,
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageAnalysisActivity_ViewBinding(VillageAnalysisActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name goes into
    // that error message.
    target.rc_village_analysis = Utils.findRequiredViewAsType(source, R.id.rc_village_analysis, "field 'rc_village_analysis'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageAnalysisActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_village_analysis = null;
    target.refresh = null;
    target.mHintLayout = null;
  }
}
