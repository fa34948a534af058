/*
 * Binds a StaffManageActivity to its views. The constructor stores the rc_staffmanage RecyclerView
 * on the activity and routes clicks on ll_addstaff to the activity's onClick through a debouncing
 * listener. unbind reverses this exactly once, clearing the activity field and detaching the
 * listener.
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

public class StaffManageActivity_ViewBinding implements Unbinder {
  private StaffManageActivity target;

  private View llAddstaff;

  @UiThread
  public StaffManageActivity_ViewBinding(StaffManageActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageActivity_ViewBinding(final StaffManageActivity target, View source) {
    this.target = target;

    View view;
    target.rc_staffmanage = Utils.findRequiredViewAsType(source, R.id.rc_staffmanage, "field 'rc_staffmanage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addstaff, "method 'onClick'");
    // The view is kept only so unbind can detach its listener, because the activity holds no field
    // for ll_addstaff.
    llAddstaff = view;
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
    StaffManageActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_staffmanage = null;

    llAddstaff.setOnClickListener(null);
    llAddstaff = null;
  }
}
