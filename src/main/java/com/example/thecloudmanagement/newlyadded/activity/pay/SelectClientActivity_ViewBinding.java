/*
 * ButterKnife Unbinder for SelectClientActivity. The constructor looks up et_search and rc_client
 * in the given view, by default the window's decor view, and assigns them to the activity's
 * fields; unbind clears them again.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

/**
 * Binds et_search and rc_client for SelectClientActivity.
 */
public class SelectClientActivity_ViewBinding implements Unbinder {
  private SelectClientActivity target;

  @UiThread
  public SelectClientActivity_ViewBinding(SelectClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClientActivity_ViewBinding(SelectClientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rc_client = Utils.findRequiredViewAsType(source, R.id.rc_client, "field 'rc_client'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClientActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rc_client = null;
  }
}
