/*
 * Links OrderHandleActivity's annotated fields to views found under a root view, and sends taps on
 * tv_baobei to target.onClick through a debouncing listener. unbind undoes both.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.flyco.tablayout.CommonTabLayout;

public class OrderHandleActivity_ViewBinding implements Unbinder {
  private OrderHandleActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f09048b;

  @UiThread
  public OrderHandleActivity_ViewBinding(OrderHandleActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHandleActivity_ViewBinding(final OrderHandleActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws; the quoted description names the field in
    // that error.
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    target.ctal_orderhandle = Utils.findRequiredViewAsType(source, R.id.ctal_orderhandle, "field 'ctal_orderhandle'", CommonTabLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_zcl = Utils.findRequiredViewAsType(source, R.id.tv_zcl, "field 'tv_zcl'", TextView.class);
    target.tv_allcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tv_allcount'", TextView.class);
    target.tv_amount_all = Utils.findRequiredViewAsType(source, R.id.tv_amount_all, "field 'tv_amount_all'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_baobei, "method 'onClick'");
    view7f09048b = view;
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
    OrderHandleActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_order = null;
    target.ctal_orderhandle = null;
    target.tv_month = null;
    target.tv_zcl = null;
    target.tv_allcount = null;
    target.tv_amount_all = null;
    target.ll_top = null;

    // The listener is removed first so that the view stops holding a reference to the activity.
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
  }
}
