/*
 * Connects OrderSpendActivity's fields to its layout. It looks up rc_spend and tv_heji under the
 * source view and assigns them to the activity. It attaches a debouncing click listener to tv_add
 * that forwards to the activity's onClick. unbind clears those fields, detaches the listener and
 * drops the activity reference. The one-argument constructor uses the window's decor view as the
 * source.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class OrderSpendActivity_ViewBinding implements Unbinder {
  private OrderSpendActivity target;

  /**
   * Keeps the tv_add view so that unbind can remove its click listener.
   */
  private View view2131297393;

  @UiThread
  public OrderSpendActivity_ViewBinding(OrderSpendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSpendActivity_ViewBinding(final OrderSpendActivity target, View source) {
    this.target = target;

    View view;
    target.rc_spend = Utils.findRequiredViewAsType(source, R.id.rc_spend, "field 'rc_spend'", RecyclerView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view2131297393 = view;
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
    OrderSpendActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_spend = null;
    target.tv_heji = null;

    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
