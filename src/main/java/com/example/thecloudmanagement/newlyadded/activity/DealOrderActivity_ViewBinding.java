/*
 * Links DealOrderActivity's list and hint layout fields to their views by id, and sets them to
 * null on unbind.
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

public class DealOrderActivity_ViewBinding implements Unbinder {
  private DealOrderActivity target;

  @UiThread
  public DealOrderActivity_ViewBinding(DealOrderActivity target) {
    // The decor view is the root for the lookups, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealOrderActivity_ViewBinding(DealOrderActivity target, View source) {
    this.target = target;

    // Each view must exist with the stated type; the quoted name describes the field if it does
    // not.
    target.rc_dealorder = Utils.findRequiredViewAsType(source, R.id.rc_dealorder, "field 'rc_dealorder'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealOrderActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_dealorder = null;
    target.mHintLayout = null;
  }
}
