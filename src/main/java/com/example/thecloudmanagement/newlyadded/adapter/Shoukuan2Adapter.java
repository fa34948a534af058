/*
 * Lists NewShouKuanListModel.RowsBean records in item_shoukuan_er rows. Each bind joins memo,
 * contact name and phone into one line and joins the time and address into another. It also
 * formats the amount with CharToolsUtil.DF and shows img_hexiao only for rows whose phone is
 * empty.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.NewShouKuanListModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class Shoukuan2Adapter extends MyAdapter<NewShouKuanListModel.RowsBean> {
    public Shoukuan2Adapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Shoukuan2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Shoukuan2Adapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_hexiao)
        ImageView img_hexiao;
        @BindView(R.id.tv_name_type)
        TextView tv_name_type;
        @BindView(R.id.tv_time_address)
        TextView tv_time_address;
        @BindView(R.id.tv_amount)
        TextView tv_amount;

            ViewHolder() {
                super(R.layout.item_shoukuan_er);
            }

            @Override
            public void onBindView(int position) {
                // For example, memo A, name B and phone C give the text A-B  C, with a dash after
                // the memo and two spaces before the phone.
                tv_name_type.setText(
                        getItem(position).getCol_memo()+"-"+
                                getItem(position).getArr_man()+"  "+
                                getItem(position).getArr_tel()
                );
                // An empty address becomes 暂无地址 (no address yet); any other address is used as
                // stored. For example, time T and address X give T  X.
                String s=getItem(position).getArr_address();
                if(!getItem(position).getArr_address().equals("")){
                    s=getItem(position).getArr_address();
                }else {
                    s="暂无地址";
                }
                tv_time_address.setText(
                        getItem(position).getCol_time()+"  "+
                        s
                );
                tv_amount.setText(CharToolsUtil.DF(getItem(position).getCol_amount()));

                // Visibility is set in both branches, so a recycled row does not keep its previous
                // item's icon state. GONE also removes the icon's space from the layout.
                if(getItem(position).getArr_tel().equals("")){
                    img_hexiao.setVisibility(View.VISIBLE);
                }else {
                    img_hexiao.setVisibility(View.GONE);
                }
            }


    }
}
