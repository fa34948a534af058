/*
 * Connects a CashierListAdapter.ViewHolder to the arrow image and the date, amount and type text
 * views of its row: the constructor finds each id in source and assigns it, and unbind clears them
 * again.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class CashierListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashierListAdapter.ViewHolder target;

  @UiThread
  public CashierListAdapter$ViewHolder_ViewBinding(CashierListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id in source with the stated class; the quoted field name goes into
    // the failure message.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    CashierListAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_right = null;
    target.tv_date = null;
    target.tv_money = null;
    target.tv_type = null;
  }
}
