/*
 * Connects OweGoodsActivity's rc_owelist and mHintLayout fields to the views found under the
 * source view. The one-argument constructor uses the window's decor view as the source. unbind
 * nulls both fields and the activity reference.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;

public class OweGoodsActivity_ViewBinding implements Unbinder {
  private OweGoodsActivity target;

  @UiThread
  public OweGoodsActivity_ViewBinding(OweGoodsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OweGoodsActivity_ViewBinding(OweGoodsActivity target, View source) {
    this.target = target;

    target.rc_owelist = Utils.findRequiredViewAsType(source, R.id.rc_owelist, "field 'rc_owelist'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hl_status_hint, "field 'mHintLayout'", HintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OweGoodsActivity target = this.target;
    // Clearing a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_owelist = null;
    target.mHintLayout = null;
  }
}
