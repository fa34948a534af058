/*
 * Looks up CustomerReportActivity's seven bound views inside a root view, stores them in its
 * fields, and sends clicks on ll_add_customer to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root, so the content view must be set first.
 * unbind clears the fields and the click listener, and it fails if called a second time.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CustomerReportActivity_ViewBinding implements Unbinder {
  private CustomerReportActivity target;

  /**
   * Kept so that unbind can remove the listener from this same view.
   */
  private View view2131296611;

  @UiThread
  public CustomerReportActivity_ViewBinding(CustomerReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerReportActivity_ViewBinding(final CustomerReportActivity target, View source) {
    this.target = target;

    View view;
    target.rc_date = Utils.findRequiredViewAsType(source, R.id.rc_date, "field 'rc_date'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_allcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tv_allcount'", TextView.class);
    target.tv_othere_count = Utils.findRequiredViewAsType(source, R.id.tv_othere_count, "field 'tv_othere_count'", TextView.class);
    target.tv_growth = Utils.findRequiredViewAsType(source, R.id.tv_growth, "field 'tv_growth'", TextView.class);
    target.tab_title = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tab_title'", SlidingTabLayout.class);
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    // Only the view's presence is checked here, not its type, since nothing beyond
    // setOnClickListener is needed from it.
    view = Utils.findRequiredView(source, R.id.ll_add_customer, "method 'onClick'");
    view2131296611 = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // removes it.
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
    CustomerReportActivity target = this.target;
    // target is null after the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_date = null;
    target.tv_time = null;
    target.tv_allcount = null;
    target.tv_othere_count = null;
    target.tv_growth = null;
    target.tab_title = null;
    target.vp_page = null;

    // Detaching the listener removes the view's reference to the activity through the anonymous
    // listener.
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
