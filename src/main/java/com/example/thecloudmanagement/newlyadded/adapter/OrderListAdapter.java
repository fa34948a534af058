/*
 * Fills each row of an order list with customer details, amounts, two coloured status tags and a
 * collapsible sub-list of records fetched for that order. The constructor's type selects one of
 * seven list modes, 0 to 6, which decide the amount label, which action area shows and what btn_hk
 * does. onCreateViewHolder gives every row the same holder. onBindView fills it, attaches every
 * click listener again and calls setHideAdapter, which posts the order code and attaches a
 * HideDocumentaryListAdapter when the reply arrives. Permission checks read the stored "yhjb"
 * role, "phone" and "QXTS" permission text, and the role "老板" passes each check it appears in.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.CeliangActivity;
import com.example.thecloudmanagement.activity.Celiang_lookActivity;
import com.example.thecloudmanagement.activity.GendanTxtActivity;
import com.example.thecloudmanagement.activity.HuikuanActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderSetImagesActivity;
import com.example.thecloudmanagement.newlyadded.activity.WanGongActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.ImagUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class OrderListAdapter extends MyAdapter<DingdanModel.Rows> {
    /**
     * List mode, fixed at construction. onBindView and the btn_hk handler branch on it. A value
     * outside 0 to 6 matches no case, so the action areas keep whatever the layout or a previous
     * bind left.
     */
    int type = 0;
    /**
     * Shared by all rows. Each successful sub-list reply overwrites it, so it holds only the
     * latest reply, not the one for any given row.
     */
    GendanModel gendanModel;

    /**
     * Used only to read stored values by key, always with "" as the default, for the role, phone
     * and permission checks.
     */
    PreUtils preUtils;

    /**
     * viewType is ignored: every row uses the same holder and the same layout.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    /**
     * Field names and ids must match those bound in OrderListAdapter$ViewHolder_ViewBinding, which
     * fills and clears these fields.
     */
    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.img_open_colse)
        ImageView img_open_colse;
        @BindView(R.id.tv_hidetxt)
        TextView tv_hidetxt;
        @BindView(R.id.tv_qrsc)
        TextView tv_qrsc;
        @BindView(R.id.tv_yllabel)
        TextView tv_yllabel;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_gendan_name)
        TextView tv_gendan_name;
        @BindView(R.id.tv_wgpz)
        TextView tv_wgpz;
        @BindView(R.id.tv_zpaz)
        TextView tv_zpaz;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_daohuo)
        TextView tv_daohuo;
        @BindView(R.id.tv_dj)
        TextView tv_dj;
        @BindView(R.id.tv_ht_amount)
        TextView tv_ht_amount;
        @BindView(R.id.tv_ys_amount)
        TextView tv_ys_amount;
        @BindView(R.id.tv_tracknum)
        TextView tv_tracknum;
        @BindView(R.id.tv_trackdate)
        TextView tv_trackdate;
        @BindView(R.id.rl_type1)
        RelativeLayout rl_type1;
        @BindView(R.id.rl_bg)
        RelativeLayout rl_bg;
        @BindView(R.id.rl_top)
        RelativeLayout rl_top;
        @BindView(R.id.ll_type2)
        LinearLayout ll_type2;
        @BindView(R.id.ll_type4)
        LinearLayout ll_type4;
        @BindView(R.id.ll_show_hide)
        LinearLayout ll_show_hide;
        @BindView(R.id.ll_type3)
        LinearLayout ll_type3;
        @BindView(R.id.btn_hk)
        Button btn_hk;
        @BindView(R.id.rc_hideview)
        RecyclerView rc_hideview;
        @BindView(R.id.btn_tag)
        QMUIRoundButton btn_tag;
        @BindView(R.id.btn_is_jiesuan)
        QMUIRoundButton btn_is_jiesuan;


        ViewHolder() {
            super(R.layout.item_order_list);
        }

        /**
         * Sets every view and listener on every call, because a recycled holder still shows the
         * previous row's state. Each branch therefore sets visibility both ways. Precondition: the
         * row's string getters return non-null values, since equals and trim are called on them
         * directly.
         */
        @Override
        public void onBindView(int position) {
            btn_tag.setText(getItem(position).getDh_sts());
            btn_is_jiesuan.setText(getItem(position).getQk_sts());
            // An empty Qk_sts hides the settlement tag. The tag's colour is still set further
            // down.
            if (getItem(position).getQk_sts().equals("")) {
                btn_is_jiesuan.setVisibility(View.GONE);
            } else {
                btn_is_jiesuan.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImage(getContext(), ImagUtils.setProductImgUrl(getItem(position).getWx_headimage()), img_icon);
            tv_name.setText(getItem(position).getArr_man());
            tv_phone.setText(getItem(position).getArr_tel());
            tv_type.setText(getItem(position).getOrder_src());
            tv_gendan_name.setText("跟单人:" + getItem(position).getYwy());
            // Contract and deposit amounts are formatted by CharToolsUtil.DF, then prefixed with
            // ￥. tv_dj is filled here, but every case of the mode switch below hides it.
            tv_ht_amount.setText("￥" + CharToolsUtil.DF(getItem(position).getOrder_amount()));
            tv_dj.setText("￥" + CharToolsUtil.DF(getItem(position).getCol_amount()));
            tv_tracknum.setText(getItem(position).getTrack_num());
            tv_trackdate.setText(getItem(position).getGroom_date());
            // Each bind posts a request for this order's rows. The sub-list starts collapsed on
            // every bind.
            tv_hidetxt.setText("展开");
            img_open_colse.setImageResource(R.mipmap.gray_right);
            rc_hideview.setVisibility(View.GONE);
            setHideAdapter(rc_hideview, getItem(position).getOrder_code());
            rl_bg.setBackgroundResource(R.color.app_bg);
            // A blank Az_man after trim means no installer is assigned yet. The tv_zpaz handler
            // applies the same test to choose its activity, so the label and the screen it opens
            // stay in step.
            if (getItem(position).getAz_man().trim().equals("")) {
                tv_zpaz.setText("指派安装");
            } else {
                tv_zpaz.setText("重新指派");
            }
            // An empty order source hides its label instead of leaving a blank gap.
            if (getItem(position).getOrder_src().equals("")) {
                tv_type.setVisibility(View.GONE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
            }
            tv_address.setText(getItem(position).getArr_address());
            // The address is set first and then replaced by a placeholder when empty, so an empty
            // address never shows as blank.
            if (getItem(position).getArr_address().equals("")) {
                tv_address.setText("暂无地址");
            }
            // Order status "9" shows Groom_date as the report date. Any other status, for example
            // "3", shows "成交日期:" followed by Order_date.
            if (getItem(position).getOrder_sts().equals("9")) {
                tv_date.setText("报备日期:" + getItem(position).getGroom_date());
            } else {
                tv_date.setText("成交日期:" + getItem(position).getOrder_date());
            }
            // Only mode 5 shows profit: the second amount becomes Yj_amount with the "(盈利" label.
            // Every other mode shows Col_amount with "(已付", the same value that tv_dj holds.
            if (type == 5) {
                tv_ys_amount.setText("￥" + CharToolsUtil.DF(getItem(position).getYj_amount()));
                tv_yllabel.setText("(盈利");
            } else {
                tv_ys_amount.setText("￥" + CharToolsUtil.DF(getItem(position).getCol_amount()));
                tv_yllabel.setText("(已付");
            }

            // The cast assumes the round button's background is a `QMUIRoundButtonDrawable`. A
            // `Dh_sts` matching none of the four cases clears the colour left by the previous row.
            QMUIRoundButtonDrawable btnDrawable = (QMUIRoundButtonDrawable) btn_tag.getBackground();


            // The colour is chosen from Dh_sts, the same text shown on btn_tag. A status text that
            // differs from these four strings even slightly falls to the default case.
            switch (getItem(position).getDh_sts()) {
                case "已收定金":
                    btnDrawable.setBgData(createSelector("#63dd59"));
                    break;
                case "等待送货":
                    btnDrawable.setBgData(createSelector("#e8b161"));
                    break;
                case "已送达":
                    btnDrawable.setBgData(createSelector("#f58040"));
                    break;
                case "已安装":
                    btnDrawable.setBgData(createSelector("#d95d5d"));
                    break;
                default:
                    btnDrawable.setBgData(null);
                    break;
            }

            QMUIRoundButtonDrawable btnDrawable1 = (QMUIRoundButtonDrawable) btn_is_jiesuan.getBackground();

            // Only the exact text "未结清" gets the red fill. Any other value gets the green fill,
            // including an empty one whose button was hidden above.
            if (getItem(position).getQk_sts().equals("未结清")) {
                btnDrawable1.setBgData(createSelector("#ff4c4c"));
            } else {
                btnDrawable1.setBgData(createSelector("#00aa90"));
            }

            // 按列表类型切换底部操作区的显示
            switch (type) {

                // Modes 0 and 1 show the same views and differ only in btn_hk's text and in what
                // its click handler does.
                case 0:
                    btn_hk.setText("收定金");
                    btn_hk.setVisibility(View.VISIBLE);
                    ll_type4.setVisibility(View.VISIBLE);
                    tv_dj.setVisibility(View.GONE);
                    rl_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    break;
                case 1:
                    btn_hk.setText("立即跟进");
                    btn_hk.setVisibility(View.VISIBLE);
                    ll_type4.setVisibility(View.VISIBLE);
                    tv_dj.setVisibility(View.GONE);
                    rl_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    break;
                // Modes 2 and 5 show the same area, rl_type1. They differ only in the amount and
                // label set earlier.
                case 2:
                    rl_type1.setVisibility(View.VISIBLE);
                    btn_hk.setVisibility(View.GONE);
                    tv_dj.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    ll_type4.setVisibility(View.GONE);

                    break;

                // Mode 3 shows only ll_type2, and mode 4 below shows only ll_type3.
                case 3:
                    ll_type2.setVisibility(View.VISIBLE);
                    rl_type1.setVisibility(View.GONE);
                    btn_hk.setVisibility(View.GONE);
                    tv_dj.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    ll_type4.setVisibility(View.GONE);

                    break;
                case 4:
                    ll_type3.setVisibility(View.VISIBLE);
                    rl_type1.setVisibility(View.GONE);
                    btn_hk.setVisibility(View.GONE);
                    tv_dj.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type4.setVisibility(View.GONE);
                    break;
                case 5:
                    rl_type1.setVisibility(View.VISIBLE);
                    btn_hk.setVisibility(View.GONE);
                    tv_dj.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);
                    ll_type4.setVisibility(View.GONE);
                    break;
                // Mode 6 shows ll_type4 like modes 0 and 1 but hides btn_hk, so its click handler
                // cannot be triggered.
                case 6:
                    btn_hk.setVisibility(View.GONE);
                    ll_type4.setVisibility(View.VISIBLE);
                    tv_dj.setVisibility(View.GONE);
                    rl_type1.setVisibility(View.GONE);
                    ll_type2.setVisibility(View.GONE);
                    ll_type3.setVisibility(View.GONE);

                    break;
            }
            // Only these two statuses show one of the pair. For any other status both views are
            // hidden.
            if (getItem(position).getDh_sts().equals("已收定金")) {
                tv_daohuo.setVisibility(View.VISIBLE);
                tv_qrsc.setVisibility(View.GONE);
            } else if (getItem(position).getDh_sts().equals("等待送货")) {
                tv_daohuo.setVisibility(View.GONE);
                tv_qrsc.setVisibility(View.VISIBLE);
            } else {
                tv_daohuo.setVisibility(View.GONE);
                tv_qrsc.setVisibility(View.GONE);
            }

            // Each handler looks up getItem(position) when clicked, not when bound, using the
            // position captured at bind time.
            btn_hk.setOnClickListener(view -> {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Collecting a deposit is allowed when the stored phone equals the order's
                // Ywy_tel, or the role is "老板". Otherwise a toast refuses. For example, a matching
                // phone opens HuikuanActivity with type 0 and the order code.
                if (type == 0) {
                    if (preUtils.getParam(getContext(), "phone", "").equals(getItem(position).getYwy_tel()) || preUtils.getParam(getContext(), "yhjb", "").equals("老板")) {
                        intent.setClass(getContext(), HuikuanActivity.class);
                        bundle.putInt("type", 0);
                        bundle.putString("order_code", getItem(position).getOrder_code());
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "你没有权限操作该订单", Toast.LENGTH_SHORT).show();
                    }

                }
                // Mode 1 opens GendanTxtActivity with the customer name, phone and order code,
                // with no permission check. In any other mode both ifs are skipped and the click
                // does nothing.
                if (type == 1) {
                    intent.setClass(getContext(), GendanTxtActivity.class);
                    bundle.putString("name", getItem(position).getArr_man());
                    bundle.putString("phone", getItem(position).getArr_tel());
                    bundle.putString("order_code", getItem(position).getOrder_code());
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });


            // Toggle state lives only in rc_hideview's visibility, and the next bind collapses it
            // again.
            ll_show_hide.setOnClickListener(view -> {
                if (rc_hideview.getVisibility() == View.GONE) {
                    tv_hidetxt.setText("收起");
                    img_open_colse.setImageResource(R.mipmap.icon_open);
                    rc_hideview.setVisibility(View.VISIBLE);
                } else {
                    tv_hidetxt.setText("展开");
                    img_open_colse.setImageResource(R.mipmap.gray_right);
                    rc_hideview.setVisibility(View.GONE);
                }
            });

            // Opens WanGongActivity for the order with no permission check. The extra key here is
            // "orderCode", while other handlers use "order_code".
            tv_wgpz.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(getContext(), WanGongActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", getItem(position).getOrder_code());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            });


            tv_zpaz.setOnClickListener(view -> {
                // A user whose role is not "老板" needs the QXTS text to contain "允许指派安装". The test
                // is a substring match on the stored value's string form.
                if (!preUtils.getParam(getContext(), "yhjb", "").equals("老板")) {
                    if (!preUtils.getParam(getContext(), "QXTS", "").toString().contains("允许指派安装")) {
                        ToastUtils.show("你没有权限操作!");
                        return;
                    }
                }
                // Both target screens receive type "anzhuang" and the customer's name, phone,
                // address and order code.
                Bundle bundle = new Bundle();

                Intent intent = new Intent();
                bundle.putString("type", "anzhuang");
                bundle.putString("name", getItem(position).getArr_man());
                bundle.putString("phone", getItem(position).getArr_tel());
                bundle.putString("dizhi", getItem(position).getArr_address());
                bundle.putString("order_code", getItem(position).getOrder_code());
                // With no installer yet, CeliangActivity opens to assign one. Otherwise
                // Celiang_lookActivity also receives the current installer's name and date. For
                // example, an Az_man of "  " trims to empty and goes to CeliangActivity.
                if (getItem(position).getAz_man().trim().equals("")) {
                    intent.setClass(getContext(), CeliangActivity.class);
                } else {
                    bundle.putString("celiang_name", getItem(position).getAz_man());
                    bundle.putString("celiang_date", getItem(position).getAz_date());
                    intent.setClass(getContext(), Celiang_lookActivity.class);
                }


                intent.putExtras(bundle);
                getContext().startActivity(intent);
            });


            tv_daohuo.setOnClickListener(view -> {

                // Refused only when the QXTS text lacks "允许操作到货拍照" and the role is not "老板".
                // Having either one is enough.
                if (!preUtils.getParam(getContext(), "QXTS", "").toString().contains("允许操作到货拍照") && !preUtils.getParam(getContext(), "yhjb", "").equals("老板")) {
                    ToastUtils.show("你没有权限操作!");
                    return;
                }

                Intent intent1 = new Intent();
                // tv_daohuo and tv_qrsc open the same activity with the same order code and differ
                // only in the title extra.
                intent1.setClass(getContext(), OrderSetImagesActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderCode", getItem(position).getOrder_code());
                bundle1.putString("title", "到货确认");
                intent1.putExtras(bundle1);
                getContext().startActivity(intent1);

            });
            tv_qrsc.setOnClickListener(view -> {
                // Same rule as tv_daohuo, but the required permission text is "允许操作送货拍照".
                if (!preUtils.getParam(getContext(), "QXTS", "").toString().contains("允许操作送货拍照") && !preUtils.getParam(getContext(), "yhjb", "").equals("老板")) {
                    ToastUtils.show("你没有权限操作!");
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(getContext(), OrderSetImagesActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderCode", getItem(position).getOrder_code());
                bundle1.putString("title", "确认送出");
                intent1.putExtras(bundle1);
                getContext().startActivity(intent1);
            });


            // A click on the whole row opens the order details, except for the two roles in the
            // empty branch, whose clicks do nothing.
            itemView.setOnClickListener(view -> {
                // 测量工和安装工不进入订单详情
                if (preUtils.getParam(getContext(), "yhjb", "").toString().equals("测量工") || preUtils.getParam(getContext(), "yhjb", "").toString().equals("安装工")) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), OrderDetailsNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderCode", getItem(position).getOrder_code());
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }

            });


        }
    }

    /**
     * type must be one of the modes handled in onBindView for a row to show an action area.
     */
    public OrderListAdapter(Context context, int type) {
        super(context);
        this.type = type;

    }

    /**
     * Shared like gendanModel: replaced by each successful reply, so it refers to the last
     * sub-list built, not to any given row's.
     */
    HideDocumentaryListAdapter hideDocumentaryListAdapter;

    /**
     * The request has no error handler. On failure the sub-list stays empty.
     */
    private void setHideAdapter(RecyclerView rcView, String orderCode) {
        // Detaching the old adapter first stops a recycled view from showing the previous order's
        // rows while the new request is pending.
        rcView.setAdapter(null);
        // The tag records which order this view now belongs to. onSuccess compares against it.
        rcView.setTag(orderCode);
        OkGo.<String>post(Api.GENDAN_LIST_API)
                .params("ordercode", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Compares identity with the captured String. If the view was bound to
                        // another order before the reply arrived, its tag holds a different
                        // reference and the reply is dropped, so a late response never fills the
                        // wrong row.
                        if (rcView.getTag() != orderCode) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Parsed from the response body, and stored in the shared field before the
                        // row's adapter is built.
                        gendanModel = gson.fromJson(response.body(), GendanModel.class);
                        hideDocumentaryListAdapter = new HideDocumentaryListAdapter(getContext());
                        rcView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Each bind on the same view can deliver another reply, so the divider is
                        // added only when none exists. Otherwise every reply would stack another
                        // divider.
                        if (rcView.getItemDecorationCount() == 0) {
                            rcView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                        }
                        rcView.setAdapter(hideDocumentaryListAdapter);
                        // Data is handed over after the adapter is attached to the view.
                        hideDocumentaryListAdapter.setData(gendanModel.getRows());
                    }
                });
    }


    /**
     * 创建各状态均为同一填充颜色的颜色选择器
     *
     * @param fillColor 填充颜色
     */
    private ColorStateList createSelector(String fillColor) {
        // For a given view state, ColorStateList takes the first spec that matches. Every state
        // matches either the pressed spec or the not-pressed spec, so the focus entries are never
        // reached. All four carry the same colour anyway, so the fill stays the same on press or
        // focus.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused}, new int[]{-android.R.attr.state_focused}};
        // Color.parseColor reads "#RRGGBB" as fully opaque, so "#ff4c4c" becomes 0xFFFF4C4C. A
        // string that is not a valid colour makes it throw IllegalArgumentException.
        int[] colors = new int[]{Color.parseColor(fillColor), Color.parseColor(fillColor),
                Color.parseColor(fillColor), Color.parseColor(fillColor)};

        return new ColorStateList(states, colors);
    }

}
