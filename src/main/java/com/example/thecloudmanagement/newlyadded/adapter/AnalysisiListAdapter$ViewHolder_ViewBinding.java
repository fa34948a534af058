/*
 * Looks up the type, date and money TextViews of one AnalysisiListAdapter row in its item view and
 * stores them in the holder's fields. unbind nulls those fields and the target; calling it twice
 * throws IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class AnalysisiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisiListAdapter.ViewHolder target;

  @UiThread
  public AnalysisiListAdapter$ViewHolder_ViewBinding(AnalysisiListAdapter.ViewHolder target,
      View source) {
    // source is the row's item view; each lookup below throws if the id is missing or the view is
    // not a TextView.
    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    AnalysisiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_date = null;
    target.tv_money = null;
  }
}
