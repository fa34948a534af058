/*
 * Connects the views of one ShoukuanListAdapter row to its ViewHolder fields, and later releases
 * them. The constructor looks up each id inside the row view source and stores the cast view in
 * the matching holder field. unbind first clears the saved target and then sets every field to
 * null, so it can run only once per binding.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class ShoukuanListAdapter$ViewHolder_ViewBinding implements Unbinder {

  private ShoukuanListAdapter.ViewHolder target;

  @UiThread
  public ShoukuanListAdapter$ViewHolder_ViewBinding(ShoukuanListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.img_is_select = Utils.findRequiredViewAsType(source, R.id.img_is_select, "field 'img_is_select'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShoukuanListAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_is_select = null;
    target.tv_date = null;
    target.tv_amount = null;
    target.tv_count = null;
    target.rc_list = null;
  }
}
