/*
 * Looks up the CostAnalysisActivity views by resource id inside a root view and stores each one in
 * the matching field of the activity. It also sends clicks on rl_chengbenlist to the activity's
 * onClick. The one-argument constructor uses the window's decor view as that root, so it only
 * works once the content view has been set. unbind undoes every assignment, detaches the click
 * listener, and may be called only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

import lecho.lib.hellocharts.view.LineChartView;

public class CostAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private CostAnalysisActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view2131296607;

  @UiThread
  public CostAnalysisActivity_ViewBinding(CostAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostAnalysisActivity_ViewBinding(final CostAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has another type, each lookup raises an error naming the
    // quoted field instead of leaving the field null.
    target.lcv_cost = Utils.findRequiredViewAsType(source, R.id.lcv_cost, "field 'lcv_cost'", LineChartView.class);
    target.rc_date = Utils.findRequiredViewAsType(source, R.id.rc_date, "field 'rc_date'", RecyclerView.class);
    target.tv_maxdate = Utils.findRequiredViewAsType(source, R.id.tv_maxdate, "field 'tv_maxdate'", TextView.class);
    target.tv_maxmoney = Utils.findRequiredViewAsType(source, R.id.tv_maxmoney, "field 'tv_maxmoney'", TextView.class);
    target.tv_mindate = Utils.findRequiredViewAsType(source, R.id.tv_mindate, "field 'tv_mindate'", TextView.class);
    target.tv_minmoney = Utils.findRequiredViewAsType(source, R.id.tv_minmoney, "field 'tv_minmoney'", TextView.class);
    target.tv_yingli_month = Utils.findRequiredViewAsType(source, R.id.tv_yingli_month, "field 'tv_yingli_month'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_cjbs_count = Utils.findRequiredViewAsType(source, R.id.tv_cjbs_count, "field 'tv_cjbs_count'", TextView.class);
    target.tv_all_money2 = Utils.findRequiredViewAsType(source, R.id.tv_all_money2, "field 'tv_all_money2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chengbenlist, "method 'onClick'");
    view2131296607 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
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
    CostAnalysisActivity target = this.target;
    // A second call to unbind stops here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lcv_cost = null;
    target.rc_date = null;
    target.tv_maxdate = null;
    target.tv_maxmoney = null;
    target.tv_mindate = null;
    target.tv_minmoney = null;
    target.tv_yingli_month = null;
    target.tv_all_money = null;
    target.tv_cjbs_count = null;
    target.tv_all_money2 = null;

    // Without this step, the view's listener would still point at the activity after its fields
    // have been cleared.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
