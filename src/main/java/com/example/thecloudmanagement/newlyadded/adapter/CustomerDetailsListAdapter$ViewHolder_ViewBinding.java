/*
 * Connects a CustomerDetailsListAdapter.ViewHolder to the views of its row layout, including the
 * nested RecyclerView for follow-up records, the expand bar and the SettingBar header. The
 * constructor finds each id in source and stores it in the matching holder field; unbind clears
 * those fields and its own target reference, after which a further unbind throws.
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
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

public final class CustomerDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind; the null check in unbind relies on
   * this.
   */
  private CustomerDetailsListAdapter.ViewHolder target;

  @UiThread
  public CustomerDetailsListAdapter$ViewHolder_ViewBinding(CustomerDetailsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the found view to be of the named class,
    // SettingBar included; the quoted text names the field in the error.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.img_open_colse = Utils.findRequiredViewAsType(source, R.id.img_open_colse, "field 'img_open_colse'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_gendan_name = Utils.findRequiredViewAsType(source, R.id.tv_gendan_name, "field 'tv_gendan_name'", TextView.class);
    target.tv_tracknum = Utils.findRequiredViewAsType(source, R.id.tv_tracknum, "field 'tv_tracknum'", TextView.class);
    target.tv_trackdate = Utils.findRequiredViewAsType(source, R.id.tv_trackdate, "field 'tv_trackdate'", TextView.class);
    target.tv_hidetxt = Utils.findRequiredViewAsType(source, R.id.tv_hidetxt, "field 'tv_hidetxt'", TextView.class);
    // rc_hideview is the list that setHideAdapter later fills for each row.
    target.rc_hideview = Utils.findRequiredViewAsType(source, R.id.rc_hideview, "field 'rc_hideview'", RecyclerView.class);
    target.ll_show_hide = Utils.findRequiredViewAsType(source, R.id.ll_show_hide, "field 'll_show_hide'", LinearLayout.class);
    target.stb_top = Utils.findRequiredViewAsType(source, R.id.stb_top, "field 'stb_top'", SettingBar.class);
  }

  @Override
  public void unbind() {
    CustomerDetailsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind stops at the check above instead
    // of touching the holder again.
    this.target = null;

    target.img_icon = null;
    target.img_open_colse = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_type = null;
    target.tv_address = null;
    target.tv_gendan_name = null;
    target.tv_tracknum = null;
    target.tv_trackdate = null;
    target.tv_hidetxt = null;
    target.rc_hideview = null;
    target.ll_show_hide = null;
    target.stb_top = null;
  }
}
