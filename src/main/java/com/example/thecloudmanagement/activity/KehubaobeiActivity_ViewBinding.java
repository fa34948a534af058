/*
 * Binds KehubaobeiActivity's five annotated view fields and routes the ll_menu and tv_add clicks
 * to its onClick through debouncing listeners. A missing or wrongly typed view fails at bind time.
 * unbind nulls the fields and detaches both listeners, and it throws if called a second time.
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
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KehubaobeiActivity_ViewBinding implements Unbinder {
  private KehubaobeiActivity target;

  /**
   * Kept so unbind can detach the ll_menu click listener.
   */
  private View view7f09024b;

  private View view7f090471;

  @UiThread
  public KehubaobeiActivity_ViewBinding(KehubaobeiActivity target) {
    // Looks up the views in the activity's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KehubaobeiActivity_ViewBinding(final KehubaobeiActivity target, View source) {
    this.target = target;

    View view;
    target.rc_order = Utils.findRequiredViewAsType(source, R.id.rc_order, "field 'rc_order'", RecyclerView.class);
    target.tv_heji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tv_heji'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.img_xiala = Utils.findRequiredViewAsType(source, R.id.img_xiala, "field 'img_xiala'", ImageView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f090471 = view;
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
    KehubaobeiActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_order = null;
    target.tv_heji = null;
    target.refresh = null;
    target.img_xiala = null;
    target.mHintLayout = null;

    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
  }
}
