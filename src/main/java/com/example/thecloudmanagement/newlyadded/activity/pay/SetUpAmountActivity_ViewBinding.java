/*
 * Binds SetUpAmountActivity's amount field and routes clicks on the OK button to its onClick, then
 * undoes both on unbind. The button is kept in btnOkView only so unbind can detach its listener.
 * As with the other bindings, a second unbind throws IllegalStateException.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class SetUpAmountActivity_ViewBinding implements Unbinder {
  private SetUpAmountActivity target;

  private View btnOkView;

  @UiThread
  public SetUpAmountActivity_ViewBinding(SetUpAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpAmountActivity_ViewBinding(SetUpAmountActivity target, View source) {
    this.target = target;

    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on OK reaches onClick once.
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
    SetUpAmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_money = null;

    // Detaching the listener stops a late click from calling onClick on the released activity
    // after target is nulled.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
