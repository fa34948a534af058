/*
 * Connects a CashierDetailsListAdapter.ViewHolder to the views inside its row layout: the
 * constructor looks up each R.id in the given source view and stores it in the matching holder
 * field, and unbind later nulls the same fields so the holder stops referencing the views.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class CashierDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CashierDetailsListAdapter.ViewHolder target;

  @UiThread
  public CashierDetailsListAdapter$ViewHolder_ViewBinding(CashierDetailsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present in source and the view to be of the given class;
    // the quoted text names the field when it is not.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_gendan_name = Utils.findRequiredViewAsType(source, R.id.tv_gendan_name, "field 'tv_gendan_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_dj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tv_dj'", TextView.class);
  }

  @Override
  public void unbind() {
    CashierDetailsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_gendan_name = null;
    target.tv_type = null;
    target.tv_date = null;
    target.tv_dj = null;
  }
}
