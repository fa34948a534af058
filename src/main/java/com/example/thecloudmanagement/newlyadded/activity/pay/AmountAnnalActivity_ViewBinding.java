/*
 * Attaches and detaches AmountAnnalActivity's single RecyclerView field. The constructor looks up
 * rc_shoukuan by id under the given root and stores it in the activity. unbind clears it and
 * throws if called a second time.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class AmountAnnalActivity_ViewBinding implements Unbinder {
  private AmountAnnalActivity target;

  @UiThread
  public AmountAnnalActivity_ViewBinding(AmountAnnalActivity target) {
    // Falls back to the window's decor view as the root, so binding must come after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountAnnalActivity_ViewBinding(AmountAnnalActivity target, View source) {
    this.target = target;

    target.rc_shoukuan = Utils.findRequiredViewAsType(source, R.id.rc_shoukuan, "field 'rc_shoukuan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountAnnalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_shoukuan = null;
  }
}
