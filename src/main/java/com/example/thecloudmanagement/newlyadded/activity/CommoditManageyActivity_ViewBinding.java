/*
 * Binds the product management screen's two lists and two text views, and routes clicks on the
 * add-product and type-manage views to the activity's onClick. Unbind reverses this by nulling the
 * fields and detaching both listeners.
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

public class CommoditManageyActivity_ViewBinding implements Unbinder {
  private CommoditManageyActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners it installed here.
   */
  private View addProductView;
  private View typeManageView;

  @UiThread
  public CommoditManageyActivity_ViewBinding(CommoditManageyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditManageyActivity_ViewBinding(CommoditManageyActivity target, View source) {
    this.target = target;

    target.rc_product = Utils.findRequiredViewAsType(source, R.id.rc_product, "field 'rc_product'", RecyclerView.class);
    target.rc_type = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rc_type'", RecyclerView.class);
    target.tv_select_type = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    View view;
    // The description names the method to bind, and it appears in the exception message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_product, "method 'onClick'");
    addProductView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_manage, "method 'onClick'");
    typeManageView = view;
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
    CommoditManageyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_product = null;
    target.rc_type = null;
    target.tv_select_type = null;
    target.tv_count = null;

    // The listeners are detached so the views stop calling into the activity after unbind.
    addProductView.setOnClickListener(null);
    addProductView = null;
    typeManageView.setOnClickListener(null);
    typeManageView = null;
  }
}
