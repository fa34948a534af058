/*
 * Links OrderListActivity's two annotated fields, and sends taps on ll_search and tv_gonghai to
 * target.onClick through debouncing listeners; onClick tells them apart by view id. unbind clears
 * the fields and the listeners.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view7f090265;

  private View view7f0904e0;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the decor view as the root, so the layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bv_order_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gonghai, "method 'onClick'");
    view7f0904e0 = view;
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
    OrderListActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;

    // Listeners are cleared before the references are dropped so that the views no longer reach
    // the activity.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
