/*
 * Finds the RecyclerView and the HintLayout that DclOrderFragment uses, stores them in its fields,
 * and sets them to null when unbind is called.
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

public class DclOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DclOrderFragment target;

  @UiThread
  public DclOrderFragment_ViewBinding(DclOrderFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has a different type.
    target.rc_order = Utils.findRequiredViewAsType(source, R.id.rc_order, "field 'rc_order'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DclOrderFragment target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_order = null;
    target.mHintLayout = null;
  }
}
