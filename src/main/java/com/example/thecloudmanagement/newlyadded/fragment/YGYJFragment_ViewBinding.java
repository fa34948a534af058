/*
 * Binds a YGYJFragment's list and hint layout to views in its inflated layout and sets no click
 * handlers. unbind may run once; it nulls both fields so the fragment stops holding the views.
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

public class YGYJFragment_ViewBinding implements Unbinder {
  private YGYJFragment target;

  @UiThread
  public YGYJFragment_ViewBinding(YGYJFragment target, View source) {
    this.target = target;

    target.rc_ygyj = Utils.findRequiredViewAsType(source, R.id.rc_ygyj, "field 'rc_ygyj'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YGYJFragment target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_ygyj = null;
    target.mHintLayout = null;
  }
}
