/*
 * Connects MineActivity to its layout. The constructor looks up four display views and stores them
 * in the activity's fields. It then gives twelve views a debounced click listener that forwards to
 * the one target.onClick, which must tell the clicks apart by view id. Each clickable view is kept
 * in views so unbind can later clear the fields and remove exactly those listeners, and unbind
 * works only once per binding.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

/**
 * MineActivity 的 ButterKnife 绑定：头像、期限、姓名、店铺名称和十二个点击入口（都交给 onClick）
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats a null here as the sign that
   * bindings were already cleared.
   */
  private MineActivity target;

  /** 各点击入口，解绑时移除监听 */
  private final View[] views = new View[12];

  /**
   * Binds against the window's decor view, so the content view must already be set; otherwise the
   * required lookups below find nothing and throw.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string only names the field in that error.
    target.img_usericon = Utils.findRequiredViewAsType(source, R.id.img_usericon, "field 'img_usericon'", ImageView.class);
    target.tv_endate = Utils.findRequiredViewAsType(source, R.id.tv_endate, "field 'tv_endate'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_storename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tv_storename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stb_product, "method 'onClick'");
    views[0] = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "method 'onClick'");
    views[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_setting, "method 'onClick'");
    views[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_staff, "method 'onClick'");
    views[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_jieshao, "method 'onClick'");
    views[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switchstore, "method 'onClick'");
    views[5] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_about, "method 'onClick'");
    views[6] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // stb_store is the only view here that is both a field and clickable, so it is found once and
    // then cast with castView, which throws if it is not a SettingBar.
    view = Utils.findRequiredView(source, R.id.stb_store, "field 'stb_store' and method 'onClick'");
    target.stb_store = Utils.castView(view, R.id.stb_store, "field 'stb_store'", SettingBar.class);
    views[7] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_appaide, "method 'onClick'");
    views[8] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_addressmanage, "method 'onClick'");
    views[9] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onClick'");
    views[10] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_ygrz, "method 'onClick'");
    views[11] = view;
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
    MineActivity target = this.target;
    // Copying target to a local and nulling the field first means a second call throws
    // IllegalStateException instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_usericon = null;
    target.tv_endate = null;
    target.tv_username = null;
    target.tv_storename = null;
    target.stb_store = null;

    // Each listener captures target, so removing it cuts the link from the view back to the
    // activity.
    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
