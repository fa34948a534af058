/*
 * Binds the delete button and the two text views of a spend row's ViewHolder by resource id, and
 * clears them in unbind. A missing id or a wrong view type makes the constructor throw. unbind can
 * succeed only once because it nulls the stored target first.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class OrderSpendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSpendAdapter.ViewHolder target;

  @UiThread
  public OrderSpendAdapter$ViewHolder_ViewBinding(OrderSpendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSpendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_delete = null;
    target.tv_name = null;
    target.tv_money = null;
  }
}
