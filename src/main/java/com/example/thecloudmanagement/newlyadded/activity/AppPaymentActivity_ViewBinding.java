/*
 * Binds AppPaymentActivity's list, end-date label and tv_jixu link, and sends clicks on tv_jixu
 * and the pay button to the activity's single onClick method. tv_jixu is both a field and a click
 * source. It is looked up once as a plain view, cast to TextView for the field, and that same view
 * gets the listener. The debouncing listeners ignore rapid repeat taps. unbind clears the fields,
 * removes both listeners and may be called only once.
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

public class AppPaymentActivity_ViewBinding implements Unbinder {
  private AppPaymentActivity target;

  private View view7f09050a;

  private View view7f090556;

  @UiThread
  public AppPaymentActivity_ViewBinding(AppPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppPaymentActivity_ViewBinding(final AppPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.rc_paylist = Utils.findRequiredViewAsType(source, R.id.rc_paylist, "field 'rc_paylist'", RecyclerView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jixu, "field 'tv_jixu' and method 'onClick'");
    target.tv_jixu = Utils.castView(view, R.id.tv_jixu, "field 'tv_jixu'", TextView.class);
    view7f09050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view7f090556 = view;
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
    AppPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_paylist = null;
    target.tv_end_date = null;
    target.tv_jixu = null;

    // The views are kept in their own fields because the activity holds no reference to the pay
    // button, and each listener must be removed from the exact view it was set on.
    view7f09050a.setOnClickListener(null);
    view7f09050a = null;
    view7f090556.setOnClickListener(null);
    view7f090556 = null;
  }
}
