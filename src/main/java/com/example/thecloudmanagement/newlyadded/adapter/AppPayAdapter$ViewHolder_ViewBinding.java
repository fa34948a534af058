/*
 * Finds the check image, cycle text and amount text of one AppPayAdapter row inside its item view
 * and assigns them to the holder. unbind releases these references once; a repeated call throws
 * IllegalStateException because target is already null.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class AppPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppPayAdapter.ViewHolder target;

  @UiThread
  public AppPayAdapter$ViewHolder_ViewBinding(AppPayAdapter.ViewHolder target, View source) {
    // Each lookup throws an exception naming the field if the layout lacks the id or holds another
    // view type.
    this.target = target;

    target.img_is_select = Utils.findRequiredViewAsType(source, R.id.img_is_select, "field 'img_is_select'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    AppPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_is_select = null;
    target.tv_time = null;
    target.tv_amount = null;
  }
}
