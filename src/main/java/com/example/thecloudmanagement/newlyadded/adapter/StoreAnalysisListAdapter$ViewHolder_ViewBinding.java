/*
 * Connects tv_type, tv_money and tv_count of a StoreAnalysisListAdapter row to its holder and
 * releases them on unbind. A missing id, or a view of another class, makes the constructor throw.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StoreAnalysisListAdapter$ViewHolder_ViewBinding implements Unbinder {

  private StoreAnalysisListAdapter.ViewHolder target;

  @UiThread
  public StoreAnalysisListAdapter$ViewHolder_ViewBinding(StoreAnalysisListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text identifies the field in the exception if the lookup fails.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreAnalysisListAdapter.ViewHolder target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_money = null;
    target.tv_count = null;
  }
}
