/*
 * Connects a SelectTypeAdapter row holder to its tv_name TextView, found by id in source. unbind
 * clears it again and throws IllegalStateException on a second call.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class SelectTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTypeAdapter.ViewHolder target;

  @UiThread
  public SelectTypeAdapter$ViewHolder_ViewBinding(SelectTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming tv_name, if the row lacks that id or it is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
