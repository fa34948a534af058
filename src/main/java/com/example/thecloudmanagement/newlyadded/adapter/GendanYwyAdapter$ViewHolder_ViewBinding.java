/*
 * Connects a GendanYwyAdapter row holder to its head image, its selection mark and its name text.
 * The fields are filled on the UI thread before onBindView reads them. unbind releases them once
 * and throws if called again.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class GendanYwyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GendanYwyAdapter.ViewHolder target;

  @UiThread
  public GendanYwyAdapter$ViewHolder_ViewBinding(GendanYwyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    // Like the other lookups, this one fails when the layout lacks img_select or it is not an
    // ImageView; the field name appears in the error.
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GendanYwyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared ahead of the fields, so a repeated unbind is caught by the null check.
    this.target = null;

    target.img_icon = null;
    target.img_select = null;
    target.tv_name = null;
  }
}
