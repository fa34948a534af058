/*
 * Puts TagManageActivity's views into its fields by id and sends clicks on img_bianji and
 * ll_add_tag to target.onClick through debouncing listeners. The constructor that takes only the
 * activity looks views up under its window's decor view. unbind clears the fields and detaches
 * both listeners; a second call throws IllegalStateException because target is already null by
 * then.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.example.thecloudmanagement.R;

public class TagManageActivity_ViewBinding implements Unbinder {
  private TagManageActivity target;

  /**
   * Keeps the img_bianji view so unbind can detach its click listener.
   */
  private View view7f0901a3;

  /**
   * Keeps the ll_add_tag view for the same reason, since the activity has no field for it.
   */
  private View view7f090226;

  @UiThread
  public TagManageActivity_ViewBinding(TagManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagManageActivity_ViewBinding(final TagManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when the id is missing
    // from the layout.
    target.tagview = Utils.findRequiredViewAsType(source, R.id.tagview, "field 'tagview'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.img_bianji, "field 'img_bianji' and method 'onClick'");
    target.img_bianji = Utils.castView(view, R.id.img_bianji, "field 'img_bianji'", ImageView.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.ll_tag_null = Utils.findRequiredViewAsType(source, R.id.ll_tag_null, "field 'll_tag_null'", LinearLayout.class);
    // ll_add_tag is bound only for its click handler, not to a field.
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onClick'");
    view7f090226 = view;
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
    TagManageActivity target = this.target;
    // target is set to null below, so this check turns a repeated unbind into an explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagview = null;
    target.img_bianji = null;
    target.tv_label = null;
    target.ll_tag_null = null;

    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
