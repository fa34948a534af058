/*
 * Connects the five views of a StaffListAdapter row to its holder: the avatar image and the name,
 * phone, store and job texts. unbind sets them back to null. The constructor throws if source has
 * no view with one of the ids or the view has a different class.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class StaffListAdapter$ViewHolder_ViewBinding implements Unbinder {

  private StaffListAdapter.ViewHolder target;

  @UiThread
  public StaffListAdapter$ViewHolder_ViewBinding(StaffListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is done inside source, the row view, not in the whole screen.
    target.img_usericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'img_usericon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_storename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tv_storename'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
  }

  @Override
  public void unbind() {
    StaffListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_usericon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_storename = null;
    target.tv_job = null;
  }
}
