/*
 * Binds each view field of an OrderListAdapter.ViewHolder to its widget in a row layout, and later
 * releases those references through ButterKnife's Unbinder contract. The constructor looks up
 * every id inside the given source view and casts it to the field's declared type. unbind clears
 * the stored holder first and then sets every field to null. The two calls must come in that
 * order, and each only once: a second unbind finds no holder and throws.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.thecloudmanagement.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled by the constructor. It becomes null once unbind has run, and
   * that null is how a repeated unbind is detected.
   */
  private OrderListAdapter.ViewHolder target;

  /**
   * Must run on the main thread. Each lookup searches only the source view's subtree. A missing
   * id, or a view of another class, makes the lookup fail, so the row layout must contain all
   * thirty ids with matching widget types. The quoted field name is used only to build that
   * failure's message.
   */
  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.img_open_colse = Utils.findRequiredViewAsType(source, R.id.img_open_colse, "field 'img_open_colse'", ImageView.class);
    target.tv_hidetxt = Utils.findRequiredViewAsType(source, R.id.tv_hidetxt, "field 'tv_hidetxt'", TextView.class);
    target.tv_qrsc = Utils.findRequiredViewAsType(source, R.id.tv_qrsc, "field 'tv_qrsc'", TextView.class);
    target.tv_yllabel = Utils.findRequiredViewAsType(source, R.id.tv_yllabel, "field 'tv_yllabel'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_gendan_name = Utils.findRequiredViewAsType(source, R.id.tv_gendan_name, "field 'tv_gendan_name'", TextView.class);
    target.tv_wgpz = Utils.findRequiredViewAsType(source, R.id.tv_wgpz, "field 'tv_wgpz'", TextView.class);
    target.tv_zpaz = Utils.findRequiredViewAsType(source, R.id.tv_zpaz, "field 'tv_zpaz'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_daohuo = Utils.findRequiredViewAsType(source, R.id.tv_daohuo, "field 'tv_daohuo'", TextView.class);
    target.tv_dj = Utils.findRequiredViewAsType(source, R.id.tv_dj, "field 'tv_dj'", TextView.class);
    target.tv_ht_amount = Utils.findRequiredViewAsType(source, R.id.tv_ht_amount, "field 'tv_ht_amount'", TextView.class);
    target.tv_ys_amount = Utils.findRequiredViewAsType(source, R.id.tv_ys_amount, "field 'tv_ys_amount'", TextView.class);
    target.tv_tracknum = Utils.findRequiredViewAsType(source, R.id.tv_tracknum, "field 'tv_tracknum'", TextView.class);
    target.tv_trackdate = Utils.findRequiredViewAsType(source, R.id.tv_trackdate, "field 'tv_trackdate'", TextView.class);
    // The three layout groups and btn_hk are the views OrderListAdapter shows or hides for each
    // list mode.
    target.rl_type1 = Utils.findRequiredViewAsType(source, R.id.rl_type1, "field 'rl_type1'", RelativeLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.ll_type4 = Utils.findRequiredViewAsType(source, R.id.ll_type4, "field 'll_type4'", LinearLayout.class);
    target.ll_show_hide = Utils.findRequiredViewAsType(source, R.id.ll_show_hide, "field 'll_show_hide'", LinearLayout.class);
    target.ll_type3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'll_type3'", LinearLayout.class);
    target.btn_hk = Utils.findRequiredViewAsType(source, R.id.btn_hk, "field 'btn_hk'", Button.class);
    // Nested list that OrderListAdapter.setHideAdapter fills with the order's sub-rows after its
    // request returns.
    target.rc_hideview = Utils.findRequiredViewAsType(source, R.id.rc_hideview, "field 'rc_hideview'", RecyclerView.class);
    // Both round buttons are later cast to QMUIRoundButtonDrawable backgrounds by the adapter, so
    // the layout must give them that background.
    target.btn_tag = Utils.findRequiredViewAsType(source, R.id.btn_tag, "field 'btn_tag'", QMUIRoundButton.class);
    target.btn_is_jiesuan = Utils.findRequiredViewAsType(source, R.id.btn_is_jiesuan, "field 'btn_is_jiesuan'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the widgets are released.
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first means any later unbind hits the check above rather than
    // clearing the fields again.
    this.target = null;

    // Setting every view field to null lets the widgets go with their layout even if the holder
    // object itself outlives them. This list mirrors the constructor, so a field added there must
    // also be cleared here.
    target.img_icon = null;
    target.img_open_colse = null;
    target.tv_hidetxt = null;
    target.tv_qrsc = null;
    target.tv_yllabel = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_type = null;
    target.tv_address = null;
    target.tv_gendan_name = null;
    target.tv_wgpz = null;
    target.tv_zpaz = null;
    target.tv_date = null;
    target.tv_daohuo = null;
    target.tv_dj = null;
    target.tv_ht_amount = null;
    target.tv_ys_amount = null;
    target.tv_tracknum = null;
    target.tv_trackdate = null;
    target.rl_type1 = null;
    target.rl_bg = null;
    target.rl_top = null;
    target.ll_type2 = null;
    target.ll_type4 = null;
    target.ll_show_hide = null;
    target.ll_type3 = null;
    target.btn_hk = null;
    target.rc_hideview = null;
    target.btn_tag = null;
    target.btn_is_jiesuan = null;
  }
}
