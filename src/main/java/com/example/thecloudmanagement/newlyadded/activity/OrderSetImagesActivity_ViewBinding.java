/*
 * Connects OrderSetImagesActivity's annotated fields (the image grid, note field, all/partial row
 * and its two buttons) to the layout, and routes clicks on the two buttons to the activity's
 * onClick. It must run once the content view exists, because every lookup is required and fails on
 * a missing id; unbind undoes each binding and may run only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class OrderSetImagesActivity_ViewBinding implements Unbinder {
  private OrderSetImagesActivity target;

  private View view7f090560;

  private View view7f09048f;

  @UiThread
  public OrderSetImagesActivity_ViewBinding(OrderSetImagesActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSetImagesActivity_ViewBinding(final OrderSetImagesActivity target, View source) {
    this.target = target;

    View view;
    target.rc_setimg = Utils.findRequiredViewAsType(source, R.id.rc_setimg, "field 'rc_setimg'", RecyclerView.class);
    // rc_setimg, et_model and ll_isAll get no listeners; they are only type-checked and assigned.
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
    target.ll_isAll = Utils.findRequiredViewAsType(source, R.id.ll_isAll, "field 'll_isAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_qbsc, "field 'tv_qbsc' and method 'onClick'");
    target.tv_qbsc = Utils.castView(view, R.id.tv_qbsc, "field 'tv_qbsc'", TextView.class);
    view7f090560 = view;
    // Debounced, so a quick double tap on 全部送出 or 部分送出 reaches onClick once, and onClick tells the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bfsc, "field 'tv_bfsc' and method 'onClick'");
    target.tv_bfsc = Utils.castView(view, R.id.tv_bfsc, "field 'tv_bfsc'", TextView.class);
    view7f09048f = view;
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
    OrderSetImagesActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_setimg = null;
    target.et_model = null;
    target.ll_isAll = null;
    target.tv_qbsc = null;
    target.tv_bfsc = null;

    // Both listeners are detached before the saved views are dropped, so the buttons stop
    // referencing the activity.
    view7f090560.setOnClickListener(null);
    view7f090560 = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
  }
}
