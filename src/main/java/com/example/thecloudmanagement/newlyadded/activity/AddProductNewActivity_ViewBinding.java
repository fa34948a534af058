/*
 * Connects AddProductNewActivity's seven form views to its fields and routes both submit buttons
 * to its onClick, looking everything up under a root view. Each lookup is required, so a layout
 * missing one of these ids fails at construction with IllegalStateException. unbind clears the
 * fields and the two button listeners, and it may be called only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class AddProductNewActivity_ViewBinding implements Unbinder {
  private AddProductNewActivity target;

  /**
   * Stored only so unbind can detach the listener; the activity has no field for either button.
   */
  private View tvAddOkView;

  private View tvAddAginView;

  /**
   * The one-argument form searches from the window's decor view.
   */
  @UiThread
  public AddProductNewActivity_ViewBinding(AddProductNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductNewActivity_ViewBinding(final AddProductNewActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", EditText.class);
    target.et_size = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'et_size'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.et_product_untl = Utils.findRequiredViewAsType(source, R.id.et_product_untl, "field 'et_product_untl'", EditText.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_ok, "method 'onClick'");
    tvAddOkView = view;
    // Debounced, so taps arriving before the first has been handled reach onClick once instead of
    // each starting a submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_agin, "method 'onClick'");
    tvAddAginView = view;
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
    AddProductNewActivity target = this.target;
    // target is nulled right after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_type = null;
    target.et_size = null;
    target.et_price = null;
    target.tv_class = null;
    target.et_product_untl = null;
    target.img_icon = null;

    tvAddOkView.setOnClickListener(null);
    tvAddOkView = null;
    tvAddAginView.setOnClickListener(null);
    tvAddAginView = null;
  }
}
