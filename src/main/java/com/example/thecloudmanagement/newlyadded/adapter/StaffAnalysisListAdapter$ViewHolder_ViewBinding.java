/*
 * Connects tv_model, tv_name and tv_amount of a StaffAnalysisListAdapter row to its holder and
 * sets them back to null on unbind. A missing id, or a view of another class, makes the
 * constructor throw.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StaffAnalysisListAdapter$ViewHolder_ViewBinding implements Unbinder {

  private StaffAnalysisListAdapter.ViewHolder target;

  @UiThread
  public StaffAnalysisListAdapter$ViewHolder_ViewBinding(StaffAnalysisListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is what the exception reports when the lookup fails.
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffAnalysisListAdapter.ViewHolder target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_model = null;
    target.tv_name = null;
    target.tv_amount = null;
  }
}
