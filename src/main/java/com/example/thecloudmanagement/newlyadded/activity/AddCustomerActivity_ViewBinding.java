/*
 * Wires the add-customer screen's views into AddCustomerActivity. It looks each view up by id
 * under a root view, stores it in the activity's field, and routes taps on six of them to the
 * activity's single onClick. Construction must happen after the activity's layout is set, because
 * every lookup is required and throws IllegalStateException when an id is missing or the view has
 * the wrong type. unbind reverses this work by nulling the fields and detaching the listeners, and
 * it may run only once per binding.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private AddCustomerActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other five view fields below serve the
   * same purpose.
   */
  private View etSelectHxView;

  private View etSelectLyView;

  private View etXiaoquView;

  private View llCustomerHxView;

  private View llCustomerLyView;

  private View llAddressView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, this description goes into the exception message, naming both the
    // field and the click handler that depend on it.
    view = Utils.findRequiredView(source, R.id.et_select_hx, "field 'et_select_hx' and method 'onClick'");
    target.et_select_hx = Utils.castView(view, R.id.et_select_hx, "field 'et_select_hx'", EditText.class);
    etSelectHxView = view;
    // DebouncingOnClickListener drops further taps that arrive before the first one has been
    // handled, so a burst of taps reaches onClick once. onClick must tell the six sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_select_ly, "field 'et_select_ly' and method 'onClick'");
    target.et_select_ly = Utils.castView(view, R.id.et_select_ly, "field 'et_select_ly'", EditText.class);
    etSelectLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain input fields: they are bound to the activity but given no listener.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_menpai1 = Utils.findRequiredViewAsType(source, R.id.et_menpai1, "field 'et_menpai1'", EditText.class);
    target.et_menpai2 = Utils.findRequiredViewAsType(source, R.id.et_menpai2, "field 'et_menpai2'", EditText.class);
    target.et_menpai3 = Utils.findRequiredViewAsType(source, R.id.et_menpai3, "field 'et_menpai3'", EditText.class);
    target.et_size = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'et_size'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_xiaoqu, "field 'et_xiaoqu' and method 'onClick'");
    target.et_xiaoqu = Utils.castView(view, R.id.et_xiaoqu, "field 'et_xiaoqu'", EditText.class);
    etXiaoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
    // These three containers are click targets only. No activity field holds them, so they are
    // remembered here just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_customer_hx, "method 'onClick'");
    llCustomerHxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_ly, "method 'onClick'");
    llCustomerLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    llAddressView = view;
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
    AddCustomerActivity target = this.target;
    // Because target is cleared before anything else, a second unbind fails at this check instead
    // of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_select_hx = null;
    target.et_select_ly = null;
    target.et_phone = null;
    target.et_name = null;
    target.et_menpai1 = null;
    target.et_menpai2 = null;
    target.et_menpai3 = null;
    target.et_size = null;
    target.et_xiaoqu = null;
    target.et_model = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listeners after unbind.
    etSelectHxView.setOnClickListener(null);
    etSelectHxView = null;
    etSelectLyView.setOnClickListener(null);
    etSelectLyView = null;
    etXiaoquView.setOnClickListener(null);
    etXiaoquView = null;
    llCustomerHxView.setOnClickListener(null);
    llCustomerHxView = null;
    llCustomerLyView.setOnClickListener(null);
    llCustomerLyView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
