/*
 * Binds AddTagActivity's color grid and name input to its fields and routes the confirm button to
 * its onClick. The lookups are required and throw IllegalStateException if the layout lacks one of
 * the ids. unbind clears both fields and the listener, and a second call throws.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  private View btnOkView;

  @UiThread
  public AddTagActivity_ViewBinding(AddTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
    this.target = target;

    View view;
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.et_tagtxt = Utils.findRequiredViewAsType(source, R.id.et_tagtxt, "field 'et_tagtxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    // Debounced, so taps arriving before the first one is handled reach onClick once, not once
    // each.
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
    AddTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.et_tagtxt = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
