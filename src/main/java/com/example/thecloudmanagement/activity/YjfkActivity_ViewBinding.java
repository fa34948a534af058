/*
 * Binds YjfkActivity's two EditText fields and its btn_ok click handler to views found in a source
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as the source. Each lookup throws if the id is missing. unbind works once: it nulls the target
 * first, so a second call throws.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class YjfkActivity_ViewBinding implements Unbinder {
  private YjfkActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button it was attached to.
   */
  private View view7f0900a3;

  @UiThread
  public YjfkActivity_ViewBinding(YjfkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YjfkActivity_ViewBinding(final YjfkActivity target, View source) {
    this.target = target;

    View view;
    target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view7f0900a3 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to the activity's
    // onClick.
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
    YjfkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_memo = null;
    target.et_phone = null;

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
