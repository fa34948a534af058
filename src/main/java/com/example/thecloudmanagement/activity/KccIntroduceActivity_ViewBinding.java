/*
 * Binds the activity's two text-view fields to views found under a source view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the source. Both lookups
 * are required, so a missing id or a view of the wrong type throws at bind time.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class KccIntroduceActivity_ViewBinding implements Unbinder {
  private KccIntroduceActivity target;

  @UiThread
  public KccIntroduceActivity_ViewBinding(KccIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KccIntroduceActivity_ViewBinding(KccIntroduceActivity target, View source) {
    this.target = target;

    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KccIntroduceActivity target = this.target;
    // Unbinding twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code = null;
    target.tv_url = null;
  }
}
