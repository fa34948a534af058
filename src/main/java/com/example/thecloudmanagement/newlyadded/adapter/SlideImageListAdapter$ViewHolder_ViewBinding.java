/*
 * Connects img_icon, tv_name and tv_date of a SlideImageListAdapter row to its holder and clears
 * them again on unbind. The constructor throws if source has no view with one of the ids or the
 * view has a different class.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class SlideImageListAdapter$ViewHolder_ViewBinding implements Unbinder {

  private SlideImageListAdapter.ViewHolder target;

  @UiThread
  public SlideImageListAdapter$ViewHolder_ViewBinding(SlideImageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    SlideImageListAdapter.ViewHolder target = this.target;
    // unbind has already set target to null, so a repeated call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_name = null;
    target.tv_date = null;
  }
}
