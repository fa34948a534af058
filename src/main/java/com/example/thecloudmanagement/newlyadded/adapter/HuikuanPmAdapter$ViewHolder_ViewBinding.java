/*
 * Binds a HuikuanPmAdapter.ViewHolder to the icon, rank, amount and salesperson views of one
 * inflated row, and releases them. The constructor fills the four fields by resource id. unbind
 * nulls them and refuses a second call by checking target against null.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class HuikuanPmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuikuanPmAdapter.ViewHolder target;

  @UiThread
  public HuikuanPmAdapter$ViewHolder_ViewBinding(HuikuanPmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong type, so
    // layout errors surface when the holder is bound.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_ywy = Utils.findRequiredViewAsType(source, R.id.tv_ywy, "field 'tv_ywy'", TextView.class);
  }

  @Override
  public void unbind() {
    HuikuanPmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.tv_pm = null;
    target.tv_amount = null;
    target.tv_ywy = null;
  }
}
