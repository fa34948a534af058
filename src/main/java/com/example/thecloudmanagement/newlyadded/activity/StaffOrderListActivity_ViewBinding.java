/*
 * Binds the five view fields of StaffOrderListActivity (tab_title, vp_page, tv_datetxt,
 * tv_all_amount and tv_model). Each is looked up by id in a root view and checked against its
 * expected class. unbind clears them again. No click listeners are attached here.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StaffOrderListActivity_ViewBinding implements Unbinder {
  private StaffOrderListActivity target;

  @UiThread
  public StaffOrderListActivity_ViewBinding(StaffOrderListActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffOrderListActivity_ViewBinding(StaffOrderListActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed, so the layout must contain all five ids with views of the
    // listed classes for binding to succeed.
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", SlidingTabLayout.class);
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    target.tv_datetxt = Utils.findRequiredViewAsType(source, R.id.tv_datetxt, "field 'tv_datetxt'", TextView.class);
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffOrderListActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_title = null;
    target.vp_page = null;
    target.tv_datetxt = null;
    target.tv_all_amount = null;
    target.tv_model = null;
  }
}
