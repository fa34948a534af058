/*
 * Lists ClientsModel.RowsBean clients in item_client_list rows, setting the name, phone and
 * address text on each bind.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.ClientsModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class SelectClientAdapter extends MyAdapter<ClientsModel.RowsBean> {



    public SelectClientAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SelectClientAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One holder type serves every row, so viewType is not used.
        return new SelectClientAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_usericon)
        ImageView img_usericon;//头像
        @BindView(R.id.tv_name)
        TextView tv_name;//姓名
        @BindView(R.id.tv_phone)
        TextView tv_phone;//联系电话
        @BindView(R.id.tv_address)
        TextView tv_address;//地址

            ViewHolder() {
                super(R.layout.item_client_list);
            }

            @Override
            public void onBindView(int position) {
                // Each bind overwrites all three texts, so a recycled row shows none of the
                // previous client's name, phone or address.
                tv_name.setText(getItem(position).getArr_man());
                tv_phone.setText(getItem(position).getArr_tel());
                tv_address.setText(getItem(position).getArr_address());

            }



    }
}
