/*
 * Connects HuikuanPhFragment to its inflated layout. The constructor looks up the list and the
 * filter label into the fragment's fields and routes clicks on ll_more to the fragment's onClick.
 * unbind clears those references and the listener, and may run only once per binding.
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

public class HuikuanPhFragment_ViewBinding implements Unbinder {
  private HuikuanPhFragment target;

  private View llMoreView;

  @UiThread
  public HuikuanPhFragment_ViewBinding(final HuikuanPhFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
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
    HuikuanPhFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.tv_filter_txt = null;

    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
