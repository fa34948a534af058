/*
 * Connects a VillageAnalysisAdapter.ViewHolder to the three TextViews of its row: the constructor
 * looks each one up by id and stores it in the holder, and unbind sets them back to null.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class VillageAnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VillageAnalysisAdapter.ViewHolder target;

  @UiThread
  public VillageAnalysisAdapter$ViewHolder_ViewBinding(VillageAnalysisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if its id is missing from source or does not hold a TextView, so the row
    // layout has to contain all three views.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
  }

  @Override
  public void unbind() {
    VillageAnalysisAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_count = null;
    target.tv_model = null;
  }
}
