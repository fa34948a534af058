/*
 * Binds the cashier record screen's list and status-hint fields to views found by id, and sets
 * them back to null on unbind.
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

public class CashierRecordActivity_ViewBinding implements Unbinder {
  private CashierRecordActivity target;

  @UiThread
  public CashierRecordActivity_ViewBinding(CashierRecordActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierRecordActivity_ViewBinding(CashierRecordActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent from the layout or the view found is not of the
    // requested type.
    target.rc_cashierlist = Utils.findRequiredViewAsType(source, R.id.rc_cashierlist, "field 'rc_cashierlist'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierRecordActivity target = this.target;
    // A second unbind throws rather than passing quietly, because the target reference was cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_cashierlist = null;
    target.mHintLayout = null;
  }
}
