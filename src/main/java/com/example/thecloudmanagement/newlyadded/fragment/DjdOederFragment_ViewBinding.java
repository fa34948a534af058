/*
 * Binds DjdOederFragment's RecyclerView and HintLayout from source into its fields, and unbind
 * nulls them again. unbind may run only once after construction.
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

public class DjdOederFragment_ViewBinding implements Unbinder {
  private DjdOederFragment target;

  @UiThread
  public DjdOederFragment_ViewBinding(DjdOederFragment target, View source) {
    this.target = target;

    target.rc_order = Utils.findRequiredViewAsType(source, R.id.rc_order, "field 'rc_order'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DjdOederFragment target = this.target;
    // target doubles as the already-unbound flag, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_order = null;
    target.mHintLayout = null;
  }
}
