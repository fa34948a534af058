/*
 * Connects ServiceSearchActivity to its layout. It finds each required view by id under the given
 * root, casts it and stores it in the activity's field. Clicks on the start-date, end-date and
 * search views are routed into the activity's onClick. unbind undoes all of this: it clears the
 * fields and listeners, and throws if called a second time.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.example.thecloudmanagement.R;

public class ServiceSearchActivity_ViewBinding implements Unbinder {
  private ServiceSearchActivity target;

  /**
   * The three click-bearing views are held here so unbind can detach their listeners. The search
   * view has no field on the activity, so this is the only reference to it.
   */
  private View view7f090599;

  private View view7f0904d3;

  private View view7f09057d;

  @UiThread
  public ServiceSearchActivity_ViewBinding(ServiceSearchActivity target) {
    // This uses the window's decor view as the lookup root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSearchActivity_ViewBinding(final ServiceSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view7f090599 = view;
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views take no clicks, so each is found and cast to its type in one step.
    target.tv_selecttype = Utils.findRequiredViewAsType(source, R.id.tv_selecttype, "field 'tv_selecttype'", TextView.class);
    target.et_txt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'et_txt'", EditText.class);
    target.tag_searchlist = Utils.findRequiredViewAsType(source, R.id.tag_searchlist, "field 'tag_searchlist'", TagContainerLayout.class);
    // Only the click is bound for the search view; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view7f09057d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSearchActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_selecttype = null;
    target.et_txt = null;
    target.tag_searchlist = null;

    // Detaching the listeners drops the views' references to the activity through the click
    // callbacks.
    view7f090599.setOnClickListener(null);
    view7f090599 = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f09057d.setOnClickListener(null);
    view7f09057d = null;
  }
}
