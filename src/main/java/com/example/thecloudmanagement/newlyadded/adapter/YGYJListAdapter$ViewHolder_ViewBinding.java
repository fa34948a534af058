/*
 * Wires the eight view fields of YGYJListAdapter.ViewHolder, one image and seven text views, to
 * the views of an inflated row, and clears them on unbind. Each lookup is by resource id with a
 * cast to the field's declared type. It throws when the id is absent from the row, so the row
 * layout must contain all eight ids.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class YGYJListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YGYJListAdapter.ViewHolder target;

  @UiThread
  public YGYJListAdapter$ViewHolder_ViewBinding(YGYJListAdapter.ViewHolder target, View source) {
    // Stored so that unbind nulls the fields of this same holder.
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_gendan_name = Utils.findRequiredViewAsType(source, R.id.tv_gendan_name, "field 'tv_gendan_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_dj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tv_dj'", TextView.class);
  }

  @Override
  public void unbind() {
    YGYJListAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.img_icon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_gendan_name = null;
    target.tv_type = null;
    target.tv_date = null;
    target.tv_dj = null;
  }
}
