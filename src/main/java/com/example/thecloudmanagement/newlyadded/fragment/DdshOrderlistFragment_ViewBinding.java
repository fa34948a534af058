/*
 * Binds DdshOrderlistFragment's views: the constructor looks up three required views by ID in
 * source and stores them in the target's fields, and unbind sets those fields back to null. The
 * constructor must run first, and unbind works only once, because it clears target and a second
 * call throws.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DdshOrderlistFragment_ViewBinding implements Unbinder {
  private DdshOrderlistFragment target;

  @UiThread
  public DdshOrderlistFragment_ViewBinding(DdshOrderlistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent from source or the view has another type,
    // so the layout and these field types must match.
    target.rc_orderlist = Utils.findRequiredViewAsType(source, R.id.rc_orderlist, "field 'rc_orderlist'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DdshOrderlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_orderlist = null;
    target.refresh = null;
    target.mHintLayout = null;
  }
}
