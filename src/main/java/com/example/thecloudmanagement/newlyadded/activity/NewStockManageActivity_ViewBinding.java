/*
 * Connects NewStockManageActivity's annotated fields and its onClick handler to views in the
 * activity's layout, and releases them again in unbind. The constructor looks up each view by id
 * through Utils, which fails when a required view is missing or has the wrong type. Clicks on the
 * four clickable views go through DebouncingOnClickListener to target.onClick, which switches on
 * the view id. Those four views are also kept here so unbind can remove their listeners after
 * nulling the activity's fields.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class NewStockManageActivity_ViewBinding implements Unbinder {
  private NewStockManageActivity target;

  private View rlSearchView;
  private View tvCmcpView;
  private View tvQbcpView;
  private View tvFenleiView;

  @UiThread
  public NewStockManageActivity_ViewBinding(NewStockManageActivity target) {
    // The window's decor view is the root for the lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStockManageActivity_ViewBinding(final NewStockManageActivity target, View source) {
    this.target = target;

    View view;
    target.rc_kucun = Utils.findRequiredViewAsType(source, R.id.rc_kucun, "field 'rc_kucun'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Views that are both a field and a click source are found untyped, then cast; the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onClick'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cmcp, "field 'tv_cmcp' and method 'onClick'");
    target.tv_cmcp = Utils.castView(view, R.id.tv_cmcp, "field 'tv_cmcp'", TextView.class);
    tvCmcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qbcp, "field 'tv_qbcp' and method 'onClick'");
    target.tv_qbcp = Utils.castView(view, R.id.tv_qbcp, "field 'tv_qbcp'", TextView.class);
    tvQbcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenlei, "field 'tv_fenlei' and method 'onClick'");
    target.tv_fenlei = Utils.castView(view, R.id.tv_fenlei, "field 'tv_fenlei'", TextView.class);
    tvFenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_menu and mHintLayout have no click binding, so only a typed lookup is needed.
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStockManageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_kucun = null;
    target.refresh = null;
    target.rl_search = null;
    target.tv_cmcp = null;
    target.tv_qbcp = null;
    target.tv_fenlei = null;
    target.ll_menu = null;
    target.mHintLayout = null;

    // Listeners are removed through the views stored here, because the matching activity fields
    // were nulled above.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvCmcpView.setOnClickListener(null);
    tvCmcpView = null;
    tvQbcpView.setOnClickListener(null);
    tvQbcpView = null;
    tvFenleiView.setOnClickListener(null);
    tvFenleiView = null;
  }
}
