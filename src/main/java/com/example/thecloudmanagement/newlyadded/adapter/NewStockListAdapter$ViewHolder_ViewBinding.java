/*
 * Binds the seven row views of NewStockListAdapter.ViewHolder, two images and five texts, to views
 * found by id in the source view, and sets every one back to null on unbind.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class NewStockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewStockListAdapter.ViewHolder target;

  @UiThread
  public NewStockListAdapter$ViewHolder_ViewBinding(NewStockListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, so the row
    // layout must hold all seven ids.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_xinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'tv_xinghao'", TextView.class);
    target.tv_guige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException instead of quietly succeeding.
    NewStockListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.img_right = null;
    target.tv_name = null;
    target.tv_xinghao = null;
    target.tv_guige = null;
    target.tv_money = null;
    target.tv_count = null;
  }
}
