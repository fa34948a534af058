/*
 * Looks up the four views of CustomerAnalysisActivity inside a root view and stores them in its
 * fields, and unbind clears them again. The one-argument constructor uses the window's decor view
 * as that root, so the content view must already be set.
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

import lecho.lib.hellocharts.view.PieChartView;

public class CustomerAnalysisActivity_ViewBinding implements Unbinder {
  private CustomerAnalysisActivity target;

  @UiThread
  public CustomerAnalysisActivity_ViewBinding(CustomerAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAnalysisActivity_ViewBinding(CustomerAnalysisActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an error naming the quoted field instead of
    // leaving the field null.
    target.pcv_customer = Utils.findRequiredViewAsType(source, R.id.pcv_customer, "field 'pcv_customer'", PieChartView.class);
    target.rc_customer_source = Utils.findRequiredViewAsType(source, R.id.rc_customer_source, "field 'rc_customer_source'", RecyclerView.class);
    target.rc_date = Utils.findRequiredViewAsType(source, R.id.rc_date, "field 'rc_date'", RecyclerView.class);
    target.tv_allcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tv_allcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAnalysisActivity target = this.target;
    // Once the first unbind has run, target is null, so clearing a second time is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pcv_customer = null;
    target.rc_customer_source = null;
    target.rc_date = null;
    target.tv_allcount = null;
  }
}
