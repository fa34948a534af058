/*
 * Connects a CustomerSourceAdapter row holder to the four views of its row layout, and later lets
 * them go. The constructor must run on the UI thread before the holder binds any data, because
 * onBindView writes straight into these fields. unbind clears them once; a second call throws.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class CustomerSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private CustomerSourceAdapter.ViewHolder target;

  @UiThread
  public CustomerSourceAdapter$ViewHolder_ViewBinding(CustomerSourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the field's type. If the view is
    // absent or of another type, the lookup fails, and the quoted field name appears in the
    // message.
    target.img_color = Utils.findRequiredViewAsType(source, R.id.img_color, "field 'img_color'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_percentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tv_percentage'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerSourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeated unbind hits the check above.
    this.target = null;

    target.img_color = null;
    target.tv_label = null;
    target.tv_number = null;
    target.tv_percentage = null;
  }
}
