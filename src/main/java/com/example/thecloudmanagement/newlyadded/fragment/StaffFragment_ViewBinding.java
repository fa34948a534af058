/*
 * Binds a StaffFragment to its inflated layout and releases it again. The constructor finds the
 * hint layout and staff list by id and stores them on the fragment. It also makes the add-staff
 * row forward debounced clicks to the fragment's onClick. unbind may run only once: it nulls both
 * fragment fields and detaches the listener.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;

public class StaffFragment_ViewBinding implements Unbinder {
  private StaffFragment target;

  /**
   * Kept so unbind can remove the listener from the same row it was set on.
   */
  private View llAddstaffView;

  @UiThread
  public StaffFragment_ViewBinding(final StaffFragment target, View source) {
    this.target = target;

    View view;
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    target.rc_staffmanage = Utils.findRequiredViewAsType(source, R.id.rc_staffmanage, "field 'rc_staffmanage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addstaff, "method 'onClick'");
    llAddstaffView = view;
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
    StaffFragment target = this.target;
    // A repeat call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.rc_staffmanage = null;

    llAddstaffView.setOnClickListener(null);
    llAddstaffView = null;
  }
}
