/*
 * Binds an ImageListAdapter.ViewHolder to its two image views, img_icon and img_deletd, and
 * releases them. unbind nulls both fields and throws if the binding was already cleared.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class ImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.ViewHolder target;

  @UiThread
  public ImageListAdapter$ViewHolder_ViewBinding(ImageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookup throws if either id is missing from source or the view is not an ImageView.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.img_deletd = Utils.findRequiredViewAsType(source, R.id.img_deletd, "field 'img_deletd'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.img_deletd = null;
  }
}
