/*
 * Looks up by id the two text views and the settings bar used by VillageDetailsActivity, assigns
 * them to its fields, and sets those fields back to null on unbind.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

public class VillageDetailsActivity_ViewBinding implements Unbinder {
  private VillageDetailsActivity target;

  @UiThread
  public VillageDetailsActivity_ViewBinding(VillageDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageDetailsActivity_ViewBinding(VillageDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView.
    target.tv_allcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tv_allcount'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.stb_top = Utils.findRequiredViewAsType(source, R.id.stb_top, "field 'stb_top'", SettingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageDetailsActivity target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_allcount = null;
    target.tv_model = null;
    target.stb_top = null;
  }
}
