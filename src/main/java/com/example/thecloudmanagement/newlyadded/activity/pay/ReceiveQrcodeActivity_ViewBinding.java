/*
 * Wires the three EditText fields of ReceiveQrcodeActivity to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the activity's content view is set. findRequiredViewAsType throws if an id is
 * absent or the view found is not an EditText.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class ReceiveQrcodeActivity_ViewBinding implements Unbinder {
  private ReceiveQrcodeActivity target;

  @UiThread
  public ReceiveQrcodeActivity_ViewBinding(ReceiveQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveQrcodeActivity_ViewBinding(ReceiveQrcodeActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_ageng_name = Utils.findRequiredViewAsType(source, R.id.et_agent_name, "field 'et_ageng_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveQrcodeActivity target = this.target;
    // A second unbind call fails here. Because target is nulled before the fields are cleared, any
    // later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_phone = null;
    target.et_ageng_name = null;
  }
}
