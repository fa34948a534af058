/*
 * Finds the three views DazOrderlistFragment needs in a layout, stores them in its fields, and
 * clears those fields again when unbind is called.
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

public class DazOrderlistFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; after that, null marks the bindings as cleared.
   */
  private DazOrderlistFragment target;

  @UiThread
  public DazOrderlistFragment_ViewBinding(DazOrderlistFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.rc_orderlist = Utils.findRequiredViewAsType(source, R.id.rc_orderlist, "field 'rc_orderlist'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DazOrderlistFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_orderlist = null;
    target.refresh = null;
    target.mHintLayout = null;
  }
}
