/*
 * Connects a StoreAnalysisActivity to its layout. The constructor looks up two RecyclerViews and a
 * HintLayout by id and stores them in the activity's fields. unbind clears those fields again.
 * Each lookup is required, so a missing or wrongly typed id fails at bind time.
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

public class StoreAnalysisActivity_ViewBinding implements Unbinder {
  private StoreAnalysisActivity target;

  @UiThread
  public StoreAnalysisActivity_ViewBinding(StoreAnalysisActivity target) {
    // With no source view given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreAnalysisActivity_ViewBinding(StoreAnalysisActivity target, View source) {
    this.target = target;

    target.rc_store_analysis = Utils.findRequiredViewAsType(source, R.id.rc_store_analysis, "field 'rc_store_analysis'", RecyclerView.class);
    target.rc_date = Utils.findRequiredViewAsType(source, R.id.rc_date, "field 'rc_date'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAnalysisActivity target = this.target;
    // The first call sets target to null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_store_analysis = null;
    target.rc_date = null;
    target.mHintLayout = null;
  }
}
