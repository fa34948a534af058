/*
 * Connects a SeePhotoListAdapter row holder to its single ImageView. The constructor finds
 * img_photo in source, and unbind clears it and the stored holder, throwing IllegalStateException
 * if called twice.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class SeePhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeePhotoListAdapter.ViewHolder target;

  @UiThread
  public SeePhotoListAdapter$ViewHolder_ViewBinding(SeePhotoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming img_photo, if the row layout lacks that id or holds another view class under
    // it.
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeePhotoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
  }
}
