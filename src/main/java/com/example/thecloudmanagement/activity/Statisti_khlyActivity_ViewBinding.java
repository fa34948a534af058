/*
 * Connects Statisti_khlyActivity to its layout. The constructor looks up six views by id into the
 * activity's fields and attaches click listeners on three containers that forward to onClick;
 * unbind later clears all of it. findRequiredView and findRequiredViewAsType stop with an error
 * naming the field or method when an id is absent or has the wrong type. The target and the three
 * click views are held so unbind can detach them.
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

public class Statisti_khlyActivity_ViewBinding implements Unbinder {
  private Statisti_khlyActivity target;

  private View view7f090231;

  private View view7f090265;

  private View view7f090287;

  @UiThread
  public Statisti_khlyActivity_ViewBinding(Statisti_khlyActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Statisti_khlyActivity_ViewBinding(final Statisti_khlyActivity target, View source) {
    this.target = target;

    View view;
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.img_zjl = Utils.findRequiredViewAsType(source, R.id.img_zjl, "field 'img_zjl'", ImageView.class);
    target.img_ccl = Utils.findRequiredViewAsType(source, R.id.img_ccl, "field 'img_ccl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f090265 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been let through, so a quick double tap leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ccl, "method 'onClick'");
    view7f090231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zjl, "method 'onClick'");
    view7f090287 = view;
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
    Statisti_khlyActivity target = this.target;
    // A second unbind finds target already null and throws, so it must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.mHintLayout = null;
    target.tv_filter_txt = null;
    target.tv_count = null;
    target.img_zjl = null;
    target.img_ccl = null;

    // Listeners are removed as well as fields cleared, so the views stop holding the activity
    // through the anonymous listeners.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
