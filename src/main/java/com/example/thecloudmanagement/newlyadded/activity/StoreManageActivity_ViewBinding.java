/*
 * Binds StoreManageActivity's seven form views by id and routes clicks on tv_type, tv_brand,
 * ll_select_city and tv_save to the activity's single onClick. The four click views are kept in
 * fields so that unbind can detach their listeners. unbind also nulls the activity's view fields
 * and may run only once.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;

public class StoreManageActivity_ViewBinding implements Unbinder {
  private StoreManageActivity target;

  /**
   * These references exist only so unbind can remove the listeners attached in the constructor.
   */
  private View tvTypeView;
  private View tvBrandView;
  private View llSelectCityView;
  private View tvSaveView;

  @UiThread
  public StoreManageActivity_ViewBinding(StoreManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManageActivity_ViewBinding(final StoreManageActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_storename = Utils.findRequiredViewAsType(source, R.id.et_storename, "field 'et_storename'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // tv_type is both a field and a click target, so one lookup supplies the view for the cast
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another bound click is
    // still being handled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onClick'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_select_city and tv_save are bound only for clicks, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.ll_select_city, "method 'onClick'");
    llSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    StoreManageActivity target = this.target;
    // The first call sets target to null, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_storename = null;
    target.tv_city = null;
    target.et_address = null;
    target.et_phone = null;
    target.tv_type = null;
    target.tv_brand = null;

    // Removing each listener stops the views from calling back into the activity after unbinding.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    llSelectCityView.setOnClickListener(null);
    llSelectCityView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
