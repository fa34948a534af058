/*
 * Fills the single ImageView field of a TagColorAdapter.ViewHolder from a row view and clears it
 * again; unbind may run only once for each binding.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class TagColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagColorAdapter.ViewHolder target;

  @UiThread
  public TagColorAdapter$ViewHolder_ViewBinding(TagColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TagColorAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the field is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
  }
}
