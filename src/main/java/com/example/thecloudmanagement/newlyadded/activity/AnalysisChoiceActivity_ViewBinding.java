/*
 * Wires the month and year choice rows of AnalysisChoiceActivity to its onClick handler and
 * detaches them again. The two-argument constructor looks up each row under the given root view,
 * keeps that view in a field and gives it a debouncing listener that forwards the clicked view.
 * unbind may run only once; it clears the target and removes both listeners.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class AnalysisChoiceActivity_ViewBinding implements Unbinder {
  private AnalysisChoiceActivity target;

  private View view7f0903f9;

  private View view7f0903fa;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public AnalysisChoiceActivity_ViewBinding(AnalysisChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisChoiceActivity_ViewBinding(final AnalysisChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stb_orderanalysis_month, "method 'onClick'");
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_orderanalysis_year, "method 'onClick'");
    view7f0903fa = view;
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
    // A second unbind call fails here, before the already-nulled view fields would be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
  }
}
