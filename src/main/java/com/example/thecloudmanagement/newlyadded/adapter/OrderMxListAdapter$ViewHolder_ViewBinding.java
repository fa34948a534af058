/*
 * Binds the five views of a material-detail row's ViewHolder by resource id and releases them in
 * unbind. The constructor throws if any id is missing or has the wrong type. unbind nulls the
 * stored target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class OrderMxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderMxListAdapter.ViewHolder target;

  @UiThread
  public OrderMxListAdapter$ViewHolder_ViewBinding(OrderMxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name_type = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tv_name_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    OrderMxListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name_type = null;
    target.tv_money = null;
    target.tv_count = null;
    target.btn_update = null;
    target.btn_delete = null;
  }
}
