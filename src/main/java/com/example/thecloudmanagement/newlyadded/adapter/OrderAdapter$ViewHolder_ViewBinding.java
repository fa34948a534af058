/*
 * Binds the eleven views of an order row's ViewHolder to views found under a row layout, and
 * releases them again. The constructor looks up each view by resource id beneath the given source
 * view and casts it to the field's type. unbind clears every field and works only once: it nulls
 * the stored target first, so a second call finds nothing and throws.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type; the quoted field name is used in that error message.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_gendan_name = Utils.findRequiredViewAsType(source, R.id.tv_gendan_name, "field 'tv_gendan_name'", TextView.class);
    target.btn_tag = Utils.findRequiredViewAsType(source, R.id.btn_tag, "field 'btn_tag'", QMUIRoundButton.class);
    target.btn_is_jiesuan = Utils.findRequiredViewAsType(source, R.id.btn_is_jiesuan, "field 'btn_is_jiesuan'", QMUIRoundButton.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_ht_amount = Utils.findRequiredViewAsType(source, R.id.tv_ht_amount, "field 'tv_ht_amount'", TextView.class);
    target.tv_ys_amount = Utils.findRequiredViewAsType(source, R.id.tv_ys_amount, "field 'tv_ys_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a repeated unbind fail at the
    // check above instead of silently passing.
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_type = null;
    target.tv_address = null;
    target.tv_gendan_name = null;
    target.btn_tag = null;
    target.btn_is_jiesuan = null;
    target.tv_date = null;
    target.tv_ht_amount = null;
    target.tv_ys_amount = null;
  }
}
