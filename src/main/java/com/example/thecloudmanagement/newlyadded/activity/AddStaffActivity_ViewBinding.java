/*
 * Binds AddStaffActivity's QR image and shop-name text to its fields and sends taps on the
 * add-staff button to its onClick. All three views are required and are looked up under the given
 * root, or under the window's decor view when the one-argument constructor is used. unbind nulls
 * the fields, detaches the listener, and throws IllegalStateException if called a second time.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
  private AddStaffActivity target;

  private View stbAddstaffView;

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    View view;
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stb_addstaff, "method 'onClick'");
    stbAddstaffView = view;
    // Debounced, so a burst of taps arriving before the first is handled starts one share, not
    // several.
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
    AddStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_code = null;
    target.tv_shop_name = null;

    stbAddstaffView.setOnClickListener(null);
    stbAddstaffView = null;
  }
}
