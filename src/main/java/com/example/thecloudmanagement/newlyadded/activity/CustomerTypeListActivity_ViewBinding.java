/*
 * Links CustomerTypeListActivity's two text fields to their views by id, and clears them again on
 * unbind.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class CustomerTypeListActivity_ViewBinding implements Unbinder {
  private CustomerTypeListActivity target;

  @UiThread
  public CustomerTypeListActivity_ViewBinding(CustomerTypeListActivity target) {
    // With no root given, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTypeListActivity_ViewBinding(CustomerTypeListActivity target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under this id; the quoted name describes the
    // field if the lookup fails.
    target.tv_nowdate = Utils.findRequiredViewAsType(source, R.id.tv_nowdate, "field 'tv_nowdate'", TextView.class);
    target.tv_allcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tv_allcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTypeListActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nowdate = null;
    target.tv_allcount = null;
  }
}
