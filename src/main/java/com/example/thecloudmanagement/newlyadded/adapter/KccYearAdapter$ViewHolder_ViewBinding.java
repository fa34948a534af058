/*
 * Binds the single tv_time view of a KccYearAdapter.ViewHolder by id and nulls it on unbind. A
 * second unbind throws.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class KccYearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KccYearAdapter.ViewHolder target;

  @UiThread
  public KccYearAdapter$ViewHolder_ViewBinding(KccYearAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if tv_time is absent or is not a TextView.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    KccYearAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
  }
}
