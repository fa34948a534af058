/*
 * Connects ProductImgEditActivity's fields to its layout. It looks up rc_img, and it looks up
 * btn_add both as a Button field and as a click target. The click target gets a debouncing
 * listener that forwards to the activity's onClick. unbind clears both fields, removes that
 * listener and drops the activity reference. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class ProductImgEditActivity_ViewBinding implements Unbinder {
  private ProductImgEditActivity target;

  /**
   * Keeps the btn_add view so that unbind can detach its click listener.
   */
  private View view2131296405;

  @UiThread
  public ProductImgEditActivity_ViewBinding(ProductImgEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductImgEditActivity_ViewBinding(final ProductImgEditActivity target, View source) {
    this.target = target;

    View view;
    target.rc_img = Utils.findRequiredViewAsType(source, R.id.rc_img, "field 'rc_img'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, which is why the message names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", Button.class);
    view2131296405 = view;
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
    ProductImgEditActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_img = null;
    target.btn_add = null;

    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}
