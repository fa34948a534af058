/*
 * Connects a Shoukuan2Adapter row holder to four row views by id. The constructor stores each
 * found view in the holder field of the same name, and unbind nulls them. After that, a second
 * unbind throws IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class Shoukuan2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Shoukuan2Adapter.ViewHolder target;

  @UiThread
  public Shoukuan2Adapter$ViewHolder_ViewBinding(Shoukuan2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw with the field name in its
    // message, which stops holder creation.
    target.img_hexiao = Utils.findRequiredViewAsType(source, R.id.img_hexiao, "field 'img_hexiao'", ImageView.class);
    target.tv_name_type = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tv_name_type'", TextView.class);
    target.tv_time_address = Utils.findRequiredViewAsType(source, R.id.tv_time_address, "field 'tv_time_address'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    Shoukuan2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_hexiao = null;
    target.tv_name_type = null;
    target.tv_time_address = null;
    target.tv_amount = null;
  }
}
