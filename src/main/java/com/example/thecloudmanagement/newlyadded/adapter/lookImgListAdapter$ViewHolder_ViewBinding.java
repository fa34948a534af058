/*
 * Wires the single image field of lookImgListAdapter.ViewHolder to its view in the inflated row by
 * resource id, and clears it on unbind. Unbind may run only once.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class lookImgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private lookImgListAdapter.ViewHolder target;

  @UiThread
  public lookImgListAdapter$ViewHolder_ViewBinding(lookImgListAdapter.ViewHolder target,
      View source) {
    // Held until unbind, so the field is cleared on the same holder.
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    lookImgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
  }
}
