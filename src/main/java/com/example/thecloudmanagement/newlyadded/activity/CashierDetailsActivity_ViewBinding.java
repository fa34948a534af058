/*
 * Looks up the amount, count and date labels of CashierDetailsActivity under a root view, by
 * default the window's decor view, and nulls them on unbind. Each lookup is required, so a missing
 * id stops binding with an exception instead of leaving a null label. unbind may run only once; a
 * repeat call throws before any field is touched.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class CashierDetailsActivity_ViewBinding implements Unbinder {
  private CashierDetailsActivity target;

  @UiThread
  public CashierDetailsActivity_ViewBinding(CashierDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDetailsActivity_ViewBinding(CashierDetailsActivity target, View source) {
    this.target = target;

    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_amount = null;
    target.tv_count = null;
    target.tv_date = null;
  }
}
