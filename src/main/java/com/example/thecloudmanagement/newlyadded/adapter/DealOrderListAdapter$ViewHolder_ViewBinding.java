/*
 * Connects a DealOrderListAdapter row holder to its arrow image and three text views, and clears
 * them again. Binding happens on the UI thread before onBindView uses the fields; unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class DealOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DealOrderListAdapter.ViewHolder target;

  @UiThread
  public DealOrderListAdapter$ViewHolder_ViewBinding(DealOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the field's type. A missing or
    // mistyped view makes construction fail, and the error names the field.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    DealOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that only the first unbind gets past the check.
    this.target = null;

    target.img_right = null;
    target.tv_date = null;
    target.tv_count = null;
    target.tv_type = null;
  }
}
