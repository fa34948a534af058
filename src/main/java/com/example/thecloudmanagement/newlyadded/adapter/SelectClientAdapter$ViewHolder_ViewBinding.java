/*
 * Connects a SelectClientAdapter row holder to four views in its row. The constructor stores the
 * views found by id in source into the holder's fields, and unbind nulls them along with its own
 * holder reference. unbind works once; a second call throws IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class SelectClientAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectClientAdapter.ViewHolder target;

  @UiThread
  public SelectClientAdapter$ViewHolder_ViewBinding(SelectClientAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If any of these ids is missing or holds another view class, the lookup throws and names the
    // quoted field.
    target.img_usericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'img_usericon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectClientAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_usericon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
  }
}
