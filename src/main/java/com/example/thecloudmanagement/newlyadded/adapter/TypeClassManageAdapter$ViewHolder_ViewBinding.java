/*
 * Binds the one TextView field of a TypeClassManageAdapter.ViewHolder from its row view and clears
 * it again on unbind.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public final class TypeClassManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeClassManageAdapter.ViewHolder target;

  @UiThread
  public TypeClassManageAdapter$ViewHolder_ViewBinding(TypeClassManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no TextView with id tv_name, and the quoted text names the
    // field in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    TypeClassManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
