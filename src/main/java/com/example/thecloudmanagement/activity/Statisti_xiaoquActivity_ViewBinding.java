/*
 * Binds Statisti_xiaoquActivity to its layout with ButterKnife. The constructor finds six views by
 * id in source and stores them in the activity's fields. It then gives ll_search, ll_ccl and
 * ll_zjl debouncing listeners that forward to target.onClick. unbind reverses this by nulling the
 * fields and removing the listeners, and it can run only once per binding.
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

public class Statisti_xiaoquActivity_ViewBinding implements Unbinder {
  private Statisti_xiaoquActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View view7f090265;

  private View view7f090231;

  private View view7f090287;

  @UiThread
  public Statisti_xiaoquActivity_ViewBinding(Statisti_xiaoquActivity target) {
    // With no explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Statisti_xiaoquActivity_ViewBinding(final Statisti_xiaoquActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field's name if the id is missing or the view has
    // another type, so layout changes fail here.
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
    target.tv_filter_txt = Utils.findRequiredViewAsType(source, R.id.tv_filter_txt, "field 'tv_filter_txt'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.img_zjl = Utils.findRequiredViewAsType(source, R.id.img_zjl, "field 'img_zjl'", ImageView.class);
    target.img_ccl = Utils.findRequiredViewAsType(source, R.id.img_ccl, "field 'img_ccl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f090265 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap does
    // not send two requests.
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
    Statisti_xiaoquActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.mHintLayout = null;
    target.tv_filter_txt = null;
    target.tv_count = null;
    target.img_zjl = null;
    target.img_ccl = null;

    view7f090265.setOnClickListener(null);
    view7f090265 = null;
    view7f090231.setOnClickListener(null);
    view7f090231 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
