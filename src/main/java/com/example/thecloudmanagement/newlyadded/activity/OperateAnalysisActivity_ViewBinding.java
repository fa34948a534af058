/*
 * Binds OperateAnalysisActivity's views for ButterKnife. The constructor looks up tv_amount and
 * seven clickable views in the source view and stores the text view in the activity's field. Each
 * clickable view is kept in its own field so that unbind can detach it later. Every clickable view
 * gets a debouncing listener that forwards to the activity's single onClick, which picks the
 * action by view id. unbind reverses all of this once: it clears the activity field, removes each
 * listener and drops every stored view, then refuses a second call.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class OperateAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private OperateAnalysisActivity target;

  /**
   * This and the six similar fields hold the views that received listeners, so unbind can detach
   * exactly those.
   */
  private View view2131297272;

  private View view2131297270;

  private View view2131297268;

  private View view2131297283;

  private View view2131297290;

  private View view2131297291;

  private View view2131297286;

  @UiThread
  public OperateAnalysisActivity_ViewBinding(OperateAnalysisActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateAnalysisActivity_ViewBinding(final OperateAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stb_orderanalysis, "method 'onClick'");
    view2131297272 = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap opens one screen rather than
    // stacking duplicates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven views call the same onClick; the view passed in is what lets onClick tell them
        // apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_customeranalysis, "method 'onClick'");
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_cost, "method 'onClick'");
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_staff_annlysis, "method 'onClick'");
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_store_defray, "method 'onClick'");
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_village, "method 'onClick'");
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_wx_customer, "method 'onClick'");
    view2131297291 = view;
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
    OperateAnalysisActivity target = this.target;
    // A second unbind throws here instead of dereferencing the view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's field stops it holding the view after unbinding.
    target.tv_amount = null;

    // Removing each listener means the views no longer reference the activity through the
    // anonymous listener objects.
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
