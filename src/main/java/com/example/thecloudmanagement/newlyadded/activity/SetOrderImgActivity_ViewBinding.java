/*
 * Finds SetOrderImgActivity's image RecyclerView and text box by id and stores them in its fields.
 * unbind clears them and may run only once. No clicks are bound here; the activity attaches its
 * own listeners in initView.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class SetOrderImgActivity_ViewBinding implements Unbinder {
  private SetOrderImgActivity target;

  @UiThread
  public SetOrderImgActivity_ViewBinding(SetOrderImgActivity target) {
    // Uses the window's decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetOrderImgActivity_ViewBinding(SetOrderImgActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.rc_setimg = Utils.findRequiredViewAsType(source, R.id.rc_setimg, "field 'rc_setimg'", RecyclerView.class);
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetOrderImgActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_setimg = null;
    target.et_model = null;
  }
}
