/*
 * Looks up the month analysis screen's three line charts, twelve text views and date list in a
 * view tree, stores them into the activity's fields, and nulls those same fields on unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * accepts any root view. The layout must already be inflated when binding runs, and unbind may be
 * called only once.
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

public class OrderAnalysisMonthActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as released, and unbind
   * checks for that to reject a second call.
   */
  private OrderAnalysisMonthActivity target;

  @UiThread
  public OrderAnalysisMonthActivity_ViewBinding(OrderAnalysisMonthActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAnalysisMonthActivity_ViewBinding(OrderAnalysisMonthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name is used only in that exception's message.
    target.lcv_cashier = Utils.findRequiredViewAsType(source, R.id.lcv_cashier, "field 'lcv_cashier'", LineChartView.class);
    target.lcv_order = Utils.findRequiredViewAsType(source, R.id.lcv_order, "field 'lcv_order'", LineChartView.class);
    target.lcv_customer = Utils.findRequiredViewAsType(source, R.id.lcv_customer, "field 'lcv_customer'", LineChartView.class);
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    target.tv_jsy = Utils.findRequiredViewAsType(source, R.id.tv_jsy, "field 'tv_jsy'", TextView.class);
    target.tv_jqn = Utils.findRequiredViewAsType(source, R.id.tv_jqn, "field 'tv_jqn'", TextView.class);
    target.tv_sk_count = Utils.findRequiredViewAsType(source, R.id.tv_sk_count, "field 'tv_sk_count'", TextView.class);
    target.tv_cj_count = Utils.findRequiredViewAsType(source, R.id.tv_cj_count, "field 'tv_cj_count'", TextView.class);
    target.tv_xz_count = Utils.findRequiredViewAsType(source, R.id.tv_xz_count, "field 'tv_xz_count'", TextView.class);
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
    OrderAnalysisMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call hits the exception
    // above.
    this.target = null;

    // Releases every view the constructor assigned, so the activity holds no views after unbind;
    // this list must stay in step with the bound fields.
    target.lcv_cashier = null;
    target.lcv_order = null;
    target.lcv_customer = null;
    target.tv_all_amount = null;
    target.tv_jsy = null;
    target.tv_jqn = null;
    target.tv_sk_count = null;
    target.tv_cj_count = null;
    target.tv_xz_count = null;
    target.tv_max_skbs = null;
    target.tv_skbs_num = null;
    target.tv_max_cjdd = null;
    target.tv_cjdd_num = null;
    target.tv_max_xzkh = null;
    target.tv_xzkh_num = null;
    target.rc_date = null;
  }
}
