/*
 * Connects the home fragment to its inflated layout. The constructor looks up each required view
 * by id, assigns the typed fields on the target and gives twelve clickable views a debouncing
 * listener that forwards to target.onClick. Those clickable views are also kept in private fields
 * here, even when the target has no field for them, so unbind can remove their listeners. unbind
 * may run only once: it nulls the target's view fields and these references, and throws if called
 * again.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.XCollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vondear.rxtools.RxTextViewVerticalMore;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view; the other view fields below
   * serve the same purpose.
   */
  private View llCashierView;

  private View llDealorderView;

  private View llNewcustomerView;

  private View tvIsdateView;

  private View llGendanNumberView;

  private View llServiceView;

  private View imgBackRightView;

  private View rlStatistiXiaoquView;

  private View rlStatistiYwyView;

  private View rlStatistiKhlyView;

  private View rlStatistiTagView;

  private View tvGzhView;

  /**
   * Must run on the UI thread with source as the fragment's root view. A missing id or a view of
   * the wrong type makes the lookup throw, with the quoted field or method name in the message.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager2.class);
    target.rc_menu = Utils.findRequiredViewAsType(source, R.id.rc_menu, "field 'rc_menu'", RecyclerView.class);
    // view is reused for each clickable lookup and copied into its matching private field before
    // the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_cashier, "field 'll_cashier' and method 'onClick'");
    target.ll_cashier = Utils.castView(view, R.id.ll_cashier, "field 'll_cashier'", LinearLayout.class);
    llCashierView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap runs target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dealorder, "field 'll_dealorder' and method 'onClick'");
    target.ll_dealorder = Utils.castView(view, R.id.ll_dealorder, "field 'll_dealorder'", LinearLayout.class);
    llDealorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newcustomer, "field 'll_newcustomer' and method 'onClick'");
    target.ll_newcustomer = Utils.castView(view, R.id.ll_newcustomer, "field 'll_newcustomer'", LinearLayout.class);
    llNewcustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_skje = Utils.findRequiredViewAsType(source, R.id.tv_skje, "field 'tv_skje'", TextView.class);
    target.tv_cjsl = Utils.findRequiredViewAsType(source, R.id.tv_cjsl, "field 'tv_cjsl'", TextView.class);
    target.tv_skbs = Utils.findRequiredViewAsType(source, R.id.tv_skbs, "field 'tv_skbs'", TextView.class);
    target.tv_xz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tv_xz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_isdate, "field 'tv_isdate' and method 'onClick'");
    target.tv_isdate = Utils.castView(view, R.id.tv_isdate, "field 'tv_isdate'", TextView.class);
    tvIsdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ysk = Utils.findRequiredViewAsType(source, R.id.tv_ysk, "field 'tv_ysk'", TextView.class);
    target.upview = Utils.findRequiredViewAsType(source, R.id.upview, "field 'upview'", RxTextViewVerticalMore.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    // This view and the ones after it have no field on the target, so only the click listener and
    // the private reference are set.
    view = Utils.findRequiredView(source, R.id.ll_gendan_number, "method 'onClick'");
    llGendanNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onClick'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back_right, "method 'onClick'");
    imgBackRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_statisti_xiaoqu, "method 'onClick'");
    rlStatistiXiaoquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_statisti_ywy, "method 'onClick'");
    rlStatistiYwyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_statisti_khly, "method 'onClick'");
    rlStatistiKhlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_statisti_tag, "method 'onClick'");
    rlStatistiTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_gzh is the last clickable view, and it is released last in unbind.
    view = Utils.findRequiredView(source, R.id.tv_gzh, "method 'onClick'");
    tvGzhView = view;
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
    // Copies the target to a local first so the method can clear this.target before it touches the
    // fragment's fields.
    HomeFragment target = this.target;
    // On a second call the target is already null, so the call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no references to the destroyed view hierarchy.
    target.tab_layout = null;
    target.view_pager = null;
    target.rc_menu = null;
    target.ll_cashier = null;
    target.ll_dealorder = null;
    target.ll_newcustomer = null;
    target.tv_skje = null;
    target.tv_cjsl = null;
    target.tv_skbs = null;
    target.tv_xz = null;
    target.tv_isdate = null;
    target.tv_ysk = null;
    target.upview = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;

    // Removes each click listener before dropping the reference, so these views no longer call
    // into the fragment.
    llCashierView.setOnClickListener(null);
    llCashierView = null;
    llDealorderView.setOnClickListener(null);
    llDealorderView = null;
    llNewcustomerView.setOnClickListener(null);
    llNewcustomerView = null;
    tvIsdateView.setOnClickListener(null);
    tvIsdateView = null;
    llGendanNumberView.setOnClickListener(null);
    llGendanNumberView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    imgBackRightView.setOnClickListener(null);
    imgBackRightView = null;
    rlStatistiXiaoquView.setOnClickListener(null);
    rlStatistiXiaoquView = null;
    rlStatistiYwyView.setOnClickListener(null);
    rlStatistiYwyView = null;
    rlStatistiKhlyView.setOnClickListener(null);
    rlStatistiKhlyView = null;
    rlStatistiTagView.setOnClickListener(null);
    rlStatistiTagView = null;
    tvGzhView.setOnClickListener(null);
    tvGzhView = null;
  }
}
