/*
 * Binds the four row views of NewCustomerListAdapter.ViewHolder by id from the source view and
 * sets them back to null on unbind.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class NewCustomerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCustomerListAdapter.ViewHolder target;

  @UiThread
  public NewCustomerListAdapter$ViewHolder_ViewBinding(NewCustomerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, so the row layout must hold
    // all four ids.
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_all_count = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tv_all_count'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling target first makes a repeated unbind throw
    // IllegalStateException rather than clear the fields twice.
    NewCustomerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_right = null;
    target.tv_date = null;
    target.tv_all_count = null;
    target.tv_type = null;
  }
}
