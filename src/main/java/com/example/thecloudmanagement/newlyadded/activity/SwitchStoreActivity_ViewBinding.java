/*
 * Binds SwitchStoreActivity's shop RecyclerView and forwards clicks on ll_new_shop to the
 * activity's onClick. unbind nulls the list field and removes the click listener.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class SwitchStoreActivity_ViewBinding implements Unbinder {
  private SwitchStoreActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View llNewShopView;

  @UiThread
  public SwitchStoreActivity_ViewBinding(SwitchStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchStoreActivity_ViewBinding(final SwitchStoreActivity target, View source) {
    this.target = target;

    View view;
    target.rc_storelist = Utils.findRequiredViewAsType(source, R.id.rc_storelist, "field 'rc_storelist'", RecyclerView.class);
    // ll_new_shop has no matching field, so it is looked up purely to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_new_shop, "method 'onClick'");
    llNewShopView = view;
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
    SwitchStoreActivity target = this.target;
    // The first call clears target, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_storelist = null;

    llNewShopView.setOnClickListener(null);
    llNewShopView = null;
  }
}
