/*
 * Binds each view of a ServiceReminderlsListAdapter row holder to its field, and later releases
 * those views. The constructor looks up every widget by id inside the given root view and stores
 * it in the matching holder field. unbind clears the same fields and may be called only once per
 * binding. The two methods must stay in step: a field added to one needs the same entry in the
 * other.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

public final class ServiceReminderlsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind nulls it, so a null value marks a
   * binding that was already released.
   */
  private ServiceReminderlsListAdapter.ViewHolder target;

  @UiThread
  public ServiceReminderlsListAdapter$ViewHolder_ViewBinding(
      ServiceReminderlsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class. The quoted field text only feeds that error message.
    target.img_isread = Utils.findRequiredViewAsType(source, R.id.img_isread, "field 'img_isread'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tv_name_phone'", TextView.class);
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_shoukuan_type = Utils.findRequiredViewAsType(source, R.id.tv_shoukuan_type, "field 'tv_shoukuan_type'", TextView.class);
    target.tv_shoukuan_amount = Utils.findRequiredViewAsType(source, R.id.tv_shoukuan_amount, "field 'tv_shoukuan_amount'", TextView.class);
    target.tv_yuebao_amount = Utils.findRequiredViewAsType(source, R.id.tv_yuebao_amount, "field 'tv_yuebao_amount'", TextView.class);
    target.tv_bijiao = Utils.findRequiredViewAsType(source, R.id.tv_bijiao, "field 'tv_bijiao'", TextView.class);
    target.tv_albel = Utils.findRequiredViewAsType(source, R.id.tv_albel, "field 'tv_albel'", TextView.class);
    // The two divider lines use findRequiredView, which checks that the view is present but does
    // no cast, because the holder fields are plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    // The layout element must be a SettingBar, or this lookup fails like the TextView lookups
    // above.
    target.stb_select1 = Utils.findRequiredViewAsType(source, R.id.stb_select1, "field 'stb_select1'", SettingBar.class);
    target.stb_select2 = Utils.findRequiredViewAsType(source, R.id.stb_select2, "field 'stb_select2'", SettingBar.class);
    target.ll_shoukuan = Utils.findRequiredViewAsType(source, R.id.ll_shoukuan, "field 'll_shoukuan'", LinearLayout.class);
    target.ll_yuebao = Utils.findRequiredViewAsType(source, R.id.ll_yuebao, "field 'll_yuebao'", LinearLayout.class);
    target.ll_name_phone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'll_name_phone'", LinearLayout.class);
    target.ll_dizhi = Utils.findRequiredViewAsType(source, R.id.ll_dizhi, "field 'll_dizhi'", LinearLayout.class);
    target.ll_leixing = Utils.findRequiredViewAsType(source, R.id.ll_leixing, "field 'll_leixing'", LinearLayout.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.ll_agent_name = Utils.findRequiredViewAsType(source, R.id.ll_agent_name, "field 'll_agent_name'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceReminderlsListAdapter.ViewHolder target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views. A field bound above
    // but left out here would stay reachable from the holder.
    target.img_isread = null;
    target.tv_type = null;
    target.tv_date = null;
    target.tv_date2 = null;
    target.tv_name_phone = null;
    target.tv_agent_name = null;
    target.tv_address = null;
    target.tv_content = null;
    target.tv_shoukuan_type = null;
    target.tv_shoukuan_amount = null;
    target.tv_yuebao_amount = null;
    target.tv_bijiao = null;
    target.tv_albel = null;
    target.view_line = null;
    target.view_line2 = null;
    target.stb_select1 = null;
    target.stb_select2 = null;
    target.ll_shoukuan = null;
    target.ll_yuebao = null;
    target.ll_name_phone = null;
    target.ll_dizhi = null;
    target.ll_leixing = null;
    target.ll_model = null;
    target.ll_agent_name = null;
  }
}
