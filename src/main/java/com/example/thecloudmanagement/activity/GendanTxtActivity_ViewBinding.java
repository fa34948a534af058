/*
 * Connects four views of GendanTxtActivity to its onClick method and disconnects them on unbind.
 * The constructor looks up each id in the source view, keeps the view, and installs a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, where a switch on
 * the id picks the action. The single-argument constructor uses the activity's decor view as the
 * source. unbind() may run once: it nulls the target, removes each listener and drops each view
 * reference, and a second call throws IllegalStateException.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class GendanTxtActivity_ViewBinding implements Unbinder {
  private GendanTxtActivity target;

  private View viewRlSelectDate;

  private View viewImgSelect;

  private View viewBtnSave;

  private View viewTvCallphone;

  @UiThread
  public GendanTxtActivity_ViewBinding(GendanTxtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GendanTxtActivity_ViewBinding(final GendanTxtActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is given a description for its failure message when the id is absent, so
    // each of the four ids has to exist in the layout.
    view = Utils.findRequiredView(source, R.id.rl_select_date, "method 'onClick'");
    viewRlSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select, "method 'onClick'");
    viewImgSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_callphone, "method 'onClick'");
    viewTvCallphone = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRlSelectDate.setOnClickListener(null);
    viewRlSelectDate = null;
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewTvCallphone.setOnClickListener(null);
    viewTvCallphone = null;
  }
}
