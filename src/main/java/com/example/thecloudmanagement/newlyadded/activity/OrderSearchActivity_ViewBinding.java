/*
 * Connects OrderSearchActivity's annotated fields to the views in its layout, and routes clicks on
 * the start date, end date and search views to its onClick. The constructor must run once the
 * layout is set, because every lookup is required and fails when the id is absent. unbind reverses
 * each step and may be called only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  private View view7f090599;

  private View view7f0904d3;

  private View view7f09057d;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // The AsType and castView variants also check the view's class, so if the layout swaps in
    // another widget type, binding fails here rather than at first use.
    target.rc_gendan = Utils.findRequiredViewAsType(source, R.id.rc_gendan, "field 'rc_gendan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view7f090599 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap gives one onClick call
    // with the tapped view, and onClick then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
    // The search view has no field. Only its listener holder is kept, so that unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f09057d = view;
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
    OrderSearchActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_gendan = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_txt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their click callbacks.
    view7f090599.setOnClickListener(null);
    view7f090599 = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
  }
}
