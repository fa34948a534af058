/*
 * Binds the thumbnail, video marker, installer name and install date views of one
 * AzImgVideoListAdapter row to the holder's fields, taking them from the row's item view. unbind
 * nulls all four fields and the target reference. It throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class AzImgVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AzImgVideoListAdapter.ViewHolder target;

  @UiThread
  public AzImgVideoListAdapter$ViewHolder_ViewBinding(AzImgVideoListAdapter.ViewHolder target,
      View source) {
    // The ids come from item_az_img_video; a missing id or a wrong view type throws here, when the
    // holder is built.
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    AzImgVideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.img_video = null;
    target.tv_name = null;
    target.tv_date = null;
  }
}
