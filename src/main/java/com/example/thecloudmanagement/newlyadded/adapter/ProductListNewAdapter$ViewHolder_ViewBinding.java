/*
 * Connects a ProductListNewAdapter row holder to its row views. The constructor finds five views
 * by id in source and stores them in the holder's fields, and unbind nulls those fields and the
 * stored holder. A second unbind throws IllegalStateException because the holder reference is
 * already null.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class ProductListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListNewAdapter.ViewHolder target;

  @UiThread
  public ProductListNewAdapter$ViewHolder_ViewBinding(ProductListNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is absent from
    // source or the view is of another class.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tv_xinghao'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.tv_xinghao = null;
    target.tv_guige = null;
    target.tv_money = null;
  }
}
