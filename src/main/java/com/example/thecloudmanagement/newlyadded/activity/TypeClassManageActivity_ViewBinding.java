/*
 * Puts TypeClassManageActivity's RecyclerView into rc_typelist and sends clicks on tv_add_type to
 * target.onClick through a debouncing listener. The constructor that takes only the activity looks
 * views up under its window's decor view. unbind clears the field and detaches the listener; a
 * second call throws IllegalStateException because target is already null.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class TypeClassManageActivity_ViewBinding implements Unbinder {
  private TypeClassManageActivity target;

  /**
   * Keeps the tv_add_type view so unbind can detach its click listener, since the activity has no
   * field for it.
   */
  private View view7f090475;

  @UiThread
  public TypeClassManageActivity_ViewBinding(TypeClassManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeClassManageActivity_ViewBinding(final TypeClassManageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming rc_typelist if the layout has no view with that id.
    target.rc_typelist = Utils.findRequiredViewAsType(source, R.id.rc_typelist, "field 'rc_typelist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_type, "method 'onClick'");
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeClassManageActivity target = this.target;
    // target is set to null just below, so this check turns a repeated unbind into an explicit
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_typelist = null;

    view7f090475.setOnClickListener(null);
    view7f090475 = null;
  }
}
