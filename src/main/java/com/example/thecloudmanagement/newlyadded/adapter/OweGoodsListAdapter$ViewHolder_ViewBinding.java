/*
 * Connects an OweGoodsListAdapter row holder to the views in its row. The constructor looks up
 * nine ids in source and stores each typed view in the matching holder field, and unbind clears
 * them again. The binding must run before the holder's onBindView touches those fields, and each
 * binding object can be unbound only once.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

public final class OweGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private OweGoodsListAdapter.ViewHolder target;

  @UiThread
  public OweGoodsListAdapter$ViewHolder_ViewBinding(OweGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view is of another class. A layout that drops one of these ids
    // therefore fails at holder creation instead of leaving a null field.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_gendan_name = Utils.findRequiredViewAsType(source, R.id.tv_gendan_name, "field 'tv_gendan_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.btn_qrsc = Utils.findRequiredViewAsType(source, R.id.btn_qrsc, "field 'btn_qrsc'", Button.class);
    target.stb_top = Utils.findRequiredViewAsType(source, R.id.stb_top, "field 'stb_top'", SettingBar.class);
  }

  @Override
  public void unbind() {
    OweGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row views be released independently of the holder
    // object.
    target.img_icon = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_gendan_name = null;
    target.tv_type = null;
    target.tv_model = null;
    target.btn_qrsc = null;
    target.stb_top = null;
  }
}
