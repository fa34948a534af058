/*
 * Binds and releases YingliCustomerActivity's three summary TextViews. The constructor resolves
 * each one by id under the given root and assigns it to the activity field. unbind sets them back
 * to null and refuses a second call.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class YingliCustomerActivity_ViewBinding implements Unbinder {
  private YingliCustomerActivity target;

  @UiThread
  public YingliCustomerActivity_ViewBinding(YingliCustomerActivity target) {
    // The decor view is the search root, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YingliCustomerActivity_ViewBinding(YingliCustomerActivity target, View source) {
    this.target = target;

    target.tv_nowdate = Utils.findRequiredViewAsType(source, R.id.tv_nowdate, "field 'tv_nowdate'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YingliCustomerActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nowdate = null;
    target.tv_money = null;
    target.tv_count = null;
  }
}
