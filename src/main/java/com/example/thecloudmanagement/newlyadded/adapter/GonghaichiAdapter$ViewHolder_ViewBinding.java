/*
 * Connects a GonghaichiAdapter.ViewHolder to the views of one inflated row, and later releases
 * them. The constructor looks up eleven views by resource id under source and stores each in the
 * matching holder field. unbind clears the same eleven fields. The constructor must run before
 * unbind, and unbind may run only once per binding.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class GonghaichiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private GonghaichiAdapter.ViewHolder target;

  @UiThread
  public GonghaichiAdapter$ViewHolder_ViewBinding(GonghaichiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or the view is not of the given
    // class, so a layout missing any of these ids fails here at bind time rather than at first
    // use. The quoted string names the field in that error.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_laiyuan = Utils.findRequiredViewAsType(source, R.id.tv_laiyuan, "field 'tv_laiyuan'", TextView.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_hx = Utils.findRequiredViewAsType(source, R.id.tv_hx, "field 'tv_hx'", TextView.class);
    target.tv_trackdate = Utils.findRequiredViewAsType(source, R.id.tv_trackdate, "field 'tv_trackdate'", TextView.class);
    target.tv_tracknum = Utils.findRequiredViewAsType(source, R.id.tv_tracknum, "field 'tv_tracknum'", TextView.class);
    target.ll_show_hide = Utils.findRequiredViewAsType(source, R.id.ll_show_hide, "field 'll_show_hide'", LinearLayout.class);
    target.rc_hideview = Utils.findRequiredViewAsType(source, R.id.rc_hideview, "field 'rc_hideview'", RecyclerView.class);
    target.tv_hidetxt = Utils.findRequiredViewAsType(source, R.id.tv_hidetxt, "field 'tv_hidetxt'", TextView.class);
    target.img_open_colse = Utils.findRequiredViewAsType(source, R.id.img_open_colse, "field 'img_open_colse'", ImageView.class);
  }

  @Override
  public void unbind() {
    GonghaichiAdapter.ViewHolder target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to this row's views.
    target.tv_date = null;
    target.tv_laiyuan = null;
    target.tv_name_phone = null;
    target.tv_address = null;
    target.tv_hx = null;
    target.tv_trackdate = null;
    target.tv_tracknum = null;
    target.ll_show_hide = null;
    target.rc_hideview = null;
    target.tv_hidetxt = null;
    target.img_open_colse = null;
  }
}
