/*
 * Finds the year analysis screen's three line charts, ten text views and year list under a root
 * view, assigns them to the activity's fields, and sets those fields back to null on unbind.
 * Unlike the month screen, it binds three ratio text views, tv_skbs, tv_cjdd and tv_xzkh. The
 * activity's layout must already be set before construction, and unbind works only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

import lecho.lib.hellocharts.view.LineChartView;

public class OrderAnalysisYearActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value to detect a repeated
   * call.
   */
  private OrderAnalysisYearActivity target;

  @UiThread
  public OrderAnalysisYearActivity_ViewBinding(OrderAnalysisYearActivity target) {
    // Searches from the window's decor view, so every id must be reachable there once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAnalysisYearActivity_ViewBinding(OrderAnalysisYearActivity target, View source) {
    this.target = target;

    // Fails with an exception carrying the quoted field name if the id is absent or the view has
    // another class; no field is left half-bound silently.
    target.lcv_cashier = Utils.findRequiredViewAsType(source, R.id.lcv_cashier, "field 'lcv_cashier'", LineChartView.class);
    target.lcv_order = Utils.findRequiredViewAsType(source, R.id.lcv_order, "field 'lcv_order'", LineChartView.class);
    target.lcv_customer = Utils.findRequiredViewAsType(source, R.id.lcv_customer, "field 'lcv_customer'", LineChartView.class);
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    target.tv_skbs = Utils.findRequiredViewAsType(source, R.id.tv_skbs, "field 'tv_skbs'", TextView.class);
    target.tv_cjdd = Utils.findRequiredViewAsType(source, R.id.tv_cjdd, "field 'tv_cjdd'", TextView.class);
    target.tv_xzkh = Utils.findRequiredViewAsType(source, R.id.tv_xzkh, "field 'tv_xzkh'", TextView.class);
    target.tv_max_skbs = Utils.findRequiredViewAsType(source, R.id.tv_max_skbs, "field 'tv_max_skbs'", TextView.class);
    target.tv_skbs_num = Utils.findRequiredViewAsType(source, R.id.tv_skbs_num, "field 'tv_skbs_num'", TextView.class);
    target.tv_max_cjdd = Utils.findRequiredViewAsType(source, R.id.tv_max_cjdd, "field 'tv_max_cjdd'", TextView.class);
    target.tv_cjdd_num = Utils.findRequiredViewAsType(source, R.id.tv_cjdd_num, "field 'tv_cjdd_num'", TextView.class);
    target.tv_max_xzkh = Utils.findRequiredViewAsType(source, R.id.tv_max_xzkh, "field 'tv_max_xzkh'", TextView.class);
    target.tv_xzkh_num = Utils.findRequiredViewAsType(source, R.id.tv_xzkh_num, "field 'tv_xzkh_num'", TextView.class);
    target.rc_date = Utils.findRequiredViewAsType(source, R.id.rc_date, "field 'rc_date'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAnalysisYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws instead of repeating the work.
    this.target = null;

    // Every field assigned in the constructor is nulled here; adding a bound view needs a matching
    // line in both places.
    target.lcv_cashier = null;
    target.lcv_order = null;
    target.lcv_customer = null;
    target.tv_all_amount = null;
    target.tv_skbs = null;
    target.tv_cjdd = null;
    target.tv_xzkh = null;
    target.tv_max_skbs = null;
    target.tv_skbs_num = null;
    target.tv_max_cjdd = null;
    target.tv_cjdd_num = null;
    target.tv_max_xzkh = null;
    target.tv_xzkh_num = null;
    target.rc_date = null;
  }
}
