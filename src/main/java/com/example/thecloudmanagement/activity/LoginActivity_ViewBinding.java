/*
 * Connects eight clickable views in a LoginActivity layout to the activity's onClick method, and
 * removes those connections on unbind. The constructor looks up each view by id under a root view,
 * keeps a reference to it, and attaches a DebouncingOnClickListener that passes the clicked view
 * to target.onClick. unbind detaches every listener and drops every reference. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second unbind call.
   */
  private LoginActivity target;

  /**
   * Each view field is kept only so unbind can reach the view and detach its listener.
   */
  private View btnLogin;

  private View btnExperience;

  private View ivCleanPhone;

  private View cleanPassword;

  private View ivShowPwd;

  private View forgetPassword;

  private View regist;

  private View tvZhuce;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not found under source, instead of returning null; the
    // text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLogin = view;
    // The debouncing listener ignores a click that arrives right after another debounced click, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_experience, "method 'onClick'");
    btnExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_phone, "method 'onClick'");
    ivCleanPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_password, "method 'onClick'");
    cleanPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "method 'onClick'");
    ivShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    forgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "method 'onClick'");
    regist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuce, "method 'onClick'");
    tvZhuce = view;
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so clearing them stops views that outlive this
    // binding from keeping the activity reachable.
    btnLogin.setOnClickListener(null);
    btnLogin = null;
    btnExperience.setOnClickListener(null);
    btnExperience = null;
    ivCleanPhone.setOnClickListener(null);
    ivCleanPhone = null;
    cleanPassword.setOnClickListener(null);
    cleanPassword = null;
    ivShowPwd.setOnClickListener(null);
    ivShowPwd = null;
    forgetPassword.setOnClickListener(null);
    forgetPassword = null;
    regist.setOnClickListener(null);
    regist = null;
    tvZhuce.setOnClickListener(null);
    tvZhuce = null;
  }
}
