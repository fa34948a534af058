/*
 * Shows owed-goods orders (OweGoodsModel.RowsBean) in item_owegoods_list rows. On each bind, the
 * holder copies the item's contact, address, order source, track content and order date into the
 * bound views, and loads the image from getYwy_headimage. The row button opens
 * OrderSetImagesActivity with the order code and the title 确认送出. It does so only when the stored
 * QXTS setting contains 确认送出 and the stored yhjb setting equals 老板; otherwise it shows a
 * no-permission toast. Items and the Context come from MyAdapter.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.activity.OrderSetImagesActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.OweGoodsModel;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.ImagUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.hjq.toast.ToastUtils;

public class OweGoodsListAdapter extends MyAdapter<OweGoodsModel.RowsBean>{
    PreUtils preUtils;

    public OweGoodsListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OweGoodsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OweGoodsListAdapter.ViewHolder();
    }

    /**
     * The annotated fields are filled by OweGoodsListAdapter$ViewHolder_ViewBinding before
     * onBindView reads them.
     */
    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_gendan_name)
        TextView tv_gendan_name;//跟单名称
        @BindView(R.id.tv_type)
        TextView tv_type;//类型
        @BindView(R.id.tv_model)
        TextView tv_model;//商品型号
        @BindView(R.id.btn_qrsc)
        Button btn_qrsc;
        @BindView(R.id.stb_top)
        SettingBar stb_top;

            ViewHolder() {
                super(R.layout.item_owegoods_list);
            }

            @Override
            public void onBindView(int position) {
                // The getYwy_headimage value passes through ImagUtils.setProductImgUrl before
                // GlideUtils loads the result into img_icon.
                GlideUtils.loadImage( getContext(),
                        ImagUtils.setProductImgUrl(getItem(position).getYwy_headimage()), img_icon);

                tv_name.setText(getItem(position).getArr_man());
                tv_phone.setText(getItem(position).getArr_tel());
                tv_type.setText(getItem(position).getOrder_src());
                tv_address.setText(getItem(position).getArr_address());
                // An empty address is replaced by 暂无地址 (no address yet). This check runs after the
                // plain setText, so it overwrites that value only in the empty case.
                if(getItem(position).getArr_address().equals("")){
                    tv_address.setText("暂无地址");
                }
                tv_model.setText(getItem(position).getTrack_content());
                // The SettingBar's left text is the order date prefixed with 成交日期: (deal date).
                stb_top.setLeftText("成交日期:"+getItem(position).getOrder_date());

                // A new listener is set on every bind, replacing the one left by the row's
                // previous item, so a click uses the position of the latest bind.
                btn_qrsc.setOnClickListener(view -> {
                    // Two stored settings gate the action. QXTS, read with an empty default and
                    // turned into a string, must contain 确认送出, and yhjb must equal 老板. Failing
                    // either check shows 你没有权限操作! (you have no permission) and starts nothing.
                    if(PreUtils.getParam(getOuterAdapter().getContext(), "QXTS", "").toString().contains("确认送出")){
                        if (PreUtils.getParam(getOuterAdapter().getContext(),"yhjb","").equals("老板")){
                            Intent intent = new Intent();
                            intent.setClass(getOuterAdapter().getContext(), OrderSetImagesActivity.class);
                            Bundle bundle =new Bundle();
                            // The clicked item's order code and the fixed title go to
                            // OrderSetImagesActivity as the extras orderCode and title.
                            bundle.putString("orderCode",getOuterAdapter().getItem(position).getOrder_code());
                            bundle.putString("title","确认送出");
                            intent.putExtras(bundle);
                            getOuterAdapter().getContext().startActivity(intent);
                        }else {
                            ToastUtils.show("你没有权限操作!");
                        }
                    }else {
                        ToastUtils.show("你没有权限操作!");
                    }
                });
            }

        /**
         * Gives the inner holder an explicit reference to the enclosing adapter, used for its
         * Context and items inside the click listener.
         */
        private OweGoodsListAdapter getOuterAdapter() {
            return OweGoodsListAdapter.this;
        }
    }
}
