/*
 * Shows order rows (DingdanModel.Rows) in a list, each row built from the item_order layout.
 * onCreateViewHolder returns a fresh ViewHolder, and onBindView fills it from the item at the
 * given position. It writes dates, amounts and contact details, and loads the head image through
 * GlideUtils. It recolors two round status buttons from the row's status strings, so a recycled
 * row never keeps an earlier row's colors. A tap on a row starts OrderDetailsNewActivity with the
 * order code in its extras.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

public class OrderAdapter extends MyAdapter<DingdanModel.Rows> {

    public OrderAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    /**
     * Maps pressed, not pressed, focused and not focused all to the same color, so the button
     * looks the same in every state; for example, "#63dd59" gives four identical entries.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    private ColorStateList createSelector(String color) {
        int[][] states = {
                {android.R.attr.state_pressed},
                {-android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {-android.R.attr.state_focused},
        };
        int[] colors = {Color.parseColor(color),Color.parseColor(color),Color.parseColor(color),Color.parseColor(color)};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }
    final class ViewHolder extends com.example.thecloudmanagement.newlyadded.base.MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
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
        @BindView(R.id.btn_tag)
        QMUIRoundButton btn_tag;
        @BindView(R.id.btn_is_jiesuan)
        QMUIRoundButton btn_is_jiesuan;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_ht_amount)
        TextView tv_ht_amount;
        @BindView(R.id.tv_ys_amount)
        TextView tv_ys_amount;


        ViewHolder() {
            super(R.layout.item_order);
        }

        @Override
        public void onBindView(int position) {
            tv_date.setText("成交日期:"+getItem(position).getOrder_date());
            // Both amounts go through CharToolsUtil.DF before the currency sign is prepended.
            tv_ht_amount.setText("￥"+CharToolsUtil.DF(getItem(position).getOrder_amount()));
            tv_ys_amount.setText("￥"+CharToolsUtil.DF(getItem(position).getCol_amount()));
            GlideUtils.loadImage(getContext(),getItem(position).getWx_headimage(),img_icon);
            tv_name.setText(getItem(position).getArr_man());
            tv_phone.setText(getItem(position).getArr_tel());
            tv_address.setText(getItem(position).getArr_address());
            // An empty address is replaced by placeholder text, and a null address throws
            // NullPointerException here.
            if (getItem(position).getArr_address().equals(""))
                tv_address.setText("暂无地址");

            tv_type.setText(getItem(position).getOrder_src());
            // An empty order source falls back to a fixed label, so the type view is never blank.
            if (getItem(position).getOrder_src().equals(""))
                tv_type.setText("其他");
            tv_gendan_name.setText("跟单人:"+getItem(position).getYwy());

            btn_tag.setText(getItem(position).getDh_sts());
            btn_is_jiesuan.setText(getItem(position).getQk_sts());
            // The settlement button is hidden only when its status is empty; otherwise it is set
            // visible again, because a recycled row may arrive hidden.
            if (getItem(position).getQk_sts().equals(""))
                btn_is_jiesuan.setVisibility(View.GONE);
            else
                btn_is_jiesuan.setVisibility(View.VISIBLE);

            // The cast requires the button's background to be a QMUIRoundButtonDrawable; setBgData
            // then changes the color of that drawable only.
            QMUIRoundButtonDrawable mDrawable= (QMUIRoundButtonDrawable) btn_tag.getBackground();
            // A switch on a null String throws NullPointerException. A status outside these four
            // cases clears the background color so nothing is kept from an earlier row.
            switch (getItem(position).getDh_sts()){
                case "已收定金":
                    mDrawable.setBgData(createSelector("#63dd59"));
                    break;
                case "等待送货":
                    mDrawable.setBgData(createSelector("#e8b161"));
                    break;
                case "已送达":
                    mDrawable.setBgData(createSelector("#f58040"));
                    break;
                case "已安装":
                    mDrawable.setBgData(createSelector("#d95d5d"));
                    break;
                default:
                    mDrawable.setBgData(null);
                    break;
            }


            QMUIRoundButtonDrawable mDrawable2= (QMUIRoundButtonDrawable) btn_is_jiesuan.getBackground();
            // Only the exact string "未结清" gets the red color. Any other value, including an empty
            // one whose button is hidden, gets the green one.
            if (getItem(position).getQk_sts().equals("未结清")){
                mDrawable2.setBgData(createSelector("#ff4c4c"));
            }else{
                mDrawable2.setBgData(createSelector("#00aa90"));
            }

            // The listener is replaced on every bind and captures the position from that bind,
            // which is then used to read the order code under the "orderCode" key.
            itemView.setOnClickListener(v -> {
                Intent intent=new Intent();
                intent.setClass(this.getOuterAdapter().getContext(), OrderDetailsNewActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("orderCode",this.getOuterAdapter().getItem(position).getOrder_code());
                intent.putExtras(bundle);
                this.getOuterAdapter().getContext().startActivity(intent);
            });
        }

        /**
         * Gives the lambda the enclosing adapter, whose context starts the activity and whose
         * getItem supplies the clicked order.
         */
        private OrderAdapter getOuterAdapter() {
            return OrderAdapter.this;
        }
    }

}
