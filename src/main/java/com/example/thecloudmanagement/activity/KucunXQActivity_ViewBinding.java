/*
 * Connects KucunXQActivity's annotated fields to views found by id under the given root, the
 * window's decor view by default, and routes clicks on img_cpbg to the activity's onClick. unbind
 * clears the fields and the click listener, and a second call throws.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class KucunXQActivity_ViewBinding implements Unbinder {
  private KucunXQActivity target;

  /**
   * Kept so unbind can detach the listener installed below.
   */
  private View view2131296681;

  @UiThread
  public KucunXQActivity_ViewBinding(KucunXQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KucunXQActivity_ViewBinding(final KucunXQActivity target, View source) {
    this.target = target;

    View view;
    target.rc_img = Utils.findRequiredViewAsType(source, R.id.rc_img, "field 'rc_img'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_cpbg, "field 'img_cpbg' and method 'onClick'");
    target.img_cpbg = Utils.castView(view, R.id.img_cpbg, "field 'img_cpbg'", ImageView.class);
    view2131296681 = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap opens
    // the viewer only once.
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
    KucunXQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call hits the exception above.
    this.target = null;

    target.rc_img = null;
    target.tv_name = null;
    target.tv_money = null;
    target.img_cpbg = null;

    view2131296681.setOnClickListener(null);
    view2131296681 = null;
  }
}
