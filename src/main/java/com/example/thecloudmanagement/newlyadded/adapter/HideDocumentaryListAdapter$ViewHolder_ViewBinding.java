/*
 * Binds a HideDocumentaryListAdapter.ViewHolder to the three text views of one inflated row, and
 * releases them again. The constructor finds tv_name, tv_date and tv_model by id under source and
 * stores them. unbind nulls the same fields and throws if it is called a second time.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class HideDocumentaryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HideDocumentaryListAdapter.ViewHolder target;

  @UiThread
  public HideDocumentaryListAdapter$ViewHolder_ViewBinding(HideDocumentaryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at once if the layout lacks one of these ids or the view found is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
  }

  @Override
  public void unbind() {
    HideDocumentaryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_date = null;
    target.tv_model = null;
  }
}
