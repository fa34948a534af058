/*
 * Lists YgyjInfoModel.RowsBean records, one item_ygyj_list row each. A row shows an image loaded
 * through GlideUtils, the arr_man, arr_tel, order_src and arr_address values, the order date, and
 * col_amount after a currency sign. Every bind fetches the item again with getItem for each field.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.YgyjInfoModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.ImagUtils;

public class YGYJListAdapter extends MyAdapter<YgyjInfoModel.RowsBean> {

    public YGYJListAdapter(Context context) {
        super(context);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new ViewHolder();
    }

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
        TextView tv_gendan_name;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_dj)
        TextView tv_dj;


        ViewHolder() {
            super(R.layout.item_ygyj_list);
        }

        @Override
        public void onBindView(int i) {
            // The image is requested on every bind. Its URL comes from ImagUtils.setProductImgUrl
            // applied to the item's ywy head-image value.
            GlideUtils.loadImage(getContext(), ImagUtils.setProductImgUrl(getItem(i).getYwy_headimage()), img_icon);
            tv_name.setText(getItem(i).getArr_man());
            tv_phone.setText(getItem(i).getArr_tel());
            tv_type.setText(getItem(i).getOrder_src());
            tv_address.setText(getItem(i).getArr_address());
            // An empty address is replaced by placeholder text after the raw value has been set.
            // The check calls equals on the value, so getArr_address() must not return null.
            if(getItem(i).getArr_address().equals(""))
                tv_address.setText("暂无地址");
            tv_date.setText(getItem(i).getOrder_date());
            // The amount goes through CharToolsUtil.DF and then gets a full-width yen sign in
            // front of it.
            tv_dj.setText("￥"+ CharToolsUtil.DF(getItem(i).getCol_amount()));
        }
    }
}
