/*
 * Binds the ImageView and the four TextViews of a XIaoliangPmAdapter.ViewHolder to views inside a
 * row, then releases them in unbind. Both sides list the same five fields, so a field added to the
 * holder has to be added to both.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class XIaoliangPmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XIaoliangPmAdapter.ViewHolder target;

  @UiThread
  public XIaoliangPmAdapter$ViewHolder_ViewBinding(XIaoliangPmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or holds a different view type, and the
    // quoted string identifies the field in that message.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    XIaoliangPmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_pm = null;
    target.tv_amount = null;
    target.tv_type = null;
    target.tv_name = null;
  }
}
