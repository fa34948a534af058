/*
 * Binds NewStockList_TwoAdapter.ViewHolder's icon, name, count and money fields by id from the
 * source view and sets them back to null on unbind.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class NewStockList_TwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewStockList_TwoAdapter.ViewHolder target;

  @UiThread
  public NewStockList_TwoAdapter$ViewHolder_ViewBinding(NewStockList_TwoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws if the id is missing or the view has another class, so the row layout needs
    // all four ids.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException
    // instead of nulling the views again.
    NewStockList_TwoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_money = null;
  }
}
