/*
 * Binds the statistics screen's annotated fields to views looked up by id in a root view. It also
 * routes taps on the search, ycl_sts and sjl containers to the activity's onClick through
 * debouncing listeners. unbind reverses all of this and may run only once per binding.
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

public class Statisti_ywyActivity_ViewBinding implements Unbinder {
  private Statisti_ywyActivity target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener.
   */
  private View view7f090265;

  private View view7f090231;

  private View view7f090287;

  @UiThread
  public Statisti_ywyActivity_ViewBinding(Statisti_ywyActivity target) {
    // Binds against the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Statisti_ywyActivity_ViewBinding(final Statisti_ywyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field when the id is absent or the view
    // has a different type, so a layout change surfaces at binding time.
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.img_zjl = Utils.findRequiredViewAsType(source, R.id.img_zjl, "field 'img_zjl'", ImageView.class);
    target.img_ccl = Utils.findRequiredViewAsType(source, R.id.img_ccl, "field 'img_ccl'", ImageView.class);
    // All three containers share onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f090265 = view;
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
    Statisti_ywyActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.mHintLayout = null;
    target.tv_filter_txt = null;
    target.tv_count = null;
    target.img_zjl = null;
    target.img_ccl = null;

    // Listeners are removed before the references are dropped, so later taps cannot reach the
    // released activity.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
