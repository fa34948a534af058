/*
 * Connects an XiaoshouPhFragment's list and filter label to its layout and forwards debounced
 * clicks on the more row to onClick. unbind runs once: it clears both fields and detaches the
 * listener so the fragment no longer holds these views.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class XiaoshouPhFragment_ViewBinding implements Unbinder {
  private XiaoshouPhFragment target;

  /**
   * Stored so the listener can be removed from exactly this row in unbind.
   */
  private View llMoreView;

  @UiThread
  public XiaoshouPhFragment_ViewBinding(final XiaoshouPhFragment target, View source) {
    this.target = target;

    View view;
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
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
    XiaoshouPhFragment target = this.target;
    // Calling unbind again throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.tv_filter_txt = null;

    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
