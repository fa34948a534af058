/*
 * Wires the five view fields of XiaoshouPmAdapter.ViewHolder to the views inside one inflated row,
 * and clears them on unbind. Each lookup uses a resource id, casts to the field's type, and throws
 * if that id is not in the row. Unbind may run only once.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class XiaoshouPmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XiaoshouPmAdapter.ViewHolder target;

  @UiThread
  public XiaoshouPmAdapter$ViewHolder_ViewBinding(XiaoshouPmAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind later nulls the fields of this same holder.
    this.target = target;

    target.tv_ywy = Utils.findRequiredViewAsType(source, R.id.tv_ywy, "field 'tv_ywy'", TextView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.rl_itemview = Utils.findRequiredViewAsType(source, R.id.rl_itemview, "field 'rl_itemview'", RelativeLayout.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    XiaoshouPmAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ywy = null;
    target.tv_pm = null;
    target.tv_amount = null;
    target.rl_itemview = null;
    target.img_icon = null;
  }
}
