/*
 * Binds a StockManageActivity to its layout. The constructor stores tv_count and tv_all_amount on
 * the activity. It also attaches a debouncing click listener to each of five menu views, and each
 * listener forwards to the activity's onClick, which tells the views apart by id. The five views
 * are kept in fields so that unbind can detach their listeners later.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class StockManageActivity_ViewBinding implements Unbinder {
  private StockManageActivity target;

  /**
   * This and the next four view fields exist only so unbind can remove their listeners; the
   * activity holds no field for these views.
   */
  private View stbStock;

  private View stbProduct;

  private View stbRuku;

  private View stbChuku;

  private View stbOwegoods;

  @UiThread
  public StockManageActivity_ViewBinding(StockManageActivity target) {
    // Searches the window's decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockManageActivity_ViewBinding(final StockManageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_all_amount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tv_all_amount'", TextView.class);
    // One local variable is reused for all five lookups, and each view is saved to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.stb_stock, "method 'onClick'");
    stbStock = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_product, "method 'onClick'");
    stbProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_ruku, "method 'onClick'");
    stbRuku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_chuku, "method 'onClick'");
    stbChuku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_owegoods, "method 'onClick'");
    stbOwegoods = view;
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
    StockManageActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws rather than touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.tv_all_amount = null;

    // Each listener is detached before its reference is dropped, so the views stop holding
    // listeners that point back at the activity.
    stbStock.setOnClickListener(null);
    stbStock = null;
    stbProduct.setOnClickListener(null);
    stbProduct = null;
    stbRuku.setOnClickListener(null);
    stbRuku = null;
    stbChuku.setOnClickListener(null);
    stbChuku = null;
    stbOwegoods.setOnClickListener(null);
    stbOwegoods = null;
  }
}
