/*
 * Connects MoneyBackFragment to its layout by looking up the list, the refresh layout and the
 * status hint into the fragment's fields. There are no click bindings, so unbind only nulls those
 * three fields and the target, and a second unbind throws.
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

public class MoneyBackFragment_ViewBinding implements Unbinder {
  private MoneyBackFragment target;

  @UiThread
  public MoneyBackFragment_ViewBinding(MoneyBackFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so binding fails
    // at once instead of later on a null field.
    target.rc_moneyback = Utils.findRequiredViewAsType(source, R.id.rc_moneyback, "field 'rc_moneyback'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_moneyback = null;
    target.refresh = null;
    target.mHintLayout = null;
  }
}
