/*
 * Binds the icon and name views of a spend-type row's ViewHolder by resource id, and clears both
 * in unbind. The constructor throws on a missing or mistyped view. A second unbind throws because
 * the stored target is already null.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class OrderSpendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSpendListAdapter.ViewHolder target;

  @UiThread
  public OrderSpendListAdapter$ViewHolder_ViewBinding(OrderSpendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSpendListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
  }
}
