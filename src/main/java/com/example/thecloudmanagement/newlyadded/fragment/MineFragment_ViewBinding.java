/*
 * Connects MineFragment to its layout. The constructor fills the fragment's four display fields
 * and attaches a click listener to eleven rows, each forwarding to the fragment's single onClick,
 * which then switches on the view id. Each clickable row is also kept in its own field, because
 * unbind needs the same view instances to remove their listeners. unbind nulls the fragment
 * fields, detaches all eleven listeners and clears the target, so a second call throws;
 * construction runs on the UI thread after the layout is inflated.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Held only so that unbind can detach this row's listener; the same holds for the ten view
   * fields below.
   */
  private View switchStoreView;

  private View payView;

  private View storeView;

  private View settingView;

  private View addressManageView;

  private View appAideView;

  private View aboutView;

  private View qrcodeView;

  private View tagManageView;

  private View yhfkView;

  private View yszcView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change that drops one of these ids fails at binding time rather than on first use.
    target.img_usericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'img_usericon'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_storename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tv_storename'", TextView.class);
    target.tv_endate = Utils.findRequiredViewAsType(source, R.id.tv_endate, "field 'tv_endate'", TextView.class);
    // The shared local variable is reassigned for each row, so each value is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_switchstore, "method 'onClick'");
    switchStoreView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "method 'onClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_store, "method 'onClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_addressmanage, "method 'onClick'");
    addressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_appaide, "method 'onClick'");
    appAideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onClick'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_tagmanage, "method 'onClick'");
    tagManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_yhfk, "method 'onClick'");
    yhfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_yszc, "method 'onClick'");
    yszcView = view;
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
    MineFragment target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_usericon = null;
    target.tv_username = null;
    target.tv_storename = null;
    target.tv_endate = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so views that
    // outlive the binding no longer reference it.
    switchStoreView.setOnClickListener(null);
    switchStoreView = null;
    payView.setOnClickListener(null);
    payView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    addressManageView.setOnClickListener(null);
    addressManageView = null;
    appAideView.setOnClickListener(null);
    appAideView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    tagManageView.setOnClickListener(null);
    tagManageView = null;
    yhfkView.setOnClickListener(null);
    yhfkView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
  }
}
