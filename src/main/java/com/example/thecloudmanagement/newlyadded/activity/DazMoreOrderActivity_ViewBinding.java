/*
 * Links DazMoreOrderActivity's list, refresh layout and hint layout fields to their views by id,
 * and sets them back to null on unbind.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DazMoreOrderActivity_ViewBinding implements Unbinder {
  private DazMoreOrderActivity target;

  @UiThread
  public DazMoreOrderActivity_ViewBinding(DazMoreOrderActivity target) {
    // With no root given, lookups run under the window's decor view, so the activity must have set
    // its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DazMoreOrderActivity_ViewBinding(DazMoreOrderActivity target, View source) {
    this.target = target;

    // The view must exist under this id with the given type; the quoted field name is used to
    // describe it if the lookup fails.
    target.rc_orderlist = Utils.findRequiredViewAsType(source, R.id.rc_orderlist, "field 'rc_orderlist'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DazMoreOrderActivity target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_orderlist = null;
    target.refresh = null;
    target.mHintLayout = null;
  }
}
