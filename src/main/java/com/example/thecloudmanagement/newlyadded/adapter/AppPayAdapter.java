/*
 * Lists ShouFeiModel payment options, each showing a product cycle and price, and marks at most
 * one row as selected. The caller sets the selection with setItemSel and reads it back with
 * getPayPosition. Binding compares each row's position with that single stored index to show the
 * check mark and the green price.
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
import com.example.thecloudmanagement.model.ShouFeiModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class AppPayAdapter extends MyAdapter<ShouFeiModel.Rows> {

    /**
     * -1 means no row is selected: no position matches, so every row is drawn unselected until
     * setItemSel is called.
     */
    int selPosition = -1;

    public AppPayAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setItemSel(int position) {
        this.selPosition = position;
        // The whole list is redrawn because the previously selected row must also lose its mark,
        // and its old position is not kept.
        notifyDataSetChanged();
    }

    public int getPayPosition() {
        return selPosition;
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_is_select)
        ImageView img_is_select;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_amount)
        TextView tv_amount;

        public ViewHolder() {
            super(R.layout.item_app_pay);
        }

        @Override
        public void onBindView(int position) {
            tv_time.setText(getItem(position).getProduct_cycle());
            // Concatenating with "" turns the price into its string form.
            tv_amount.setText(getItem(position).getProduct_price()+"");
           // selPosition is a row index, not an item, so after the data changes it marks whatever
           // row now sits at that index.
           if(selPosition == position){
               img_is_select.setVisibility(View.VISIBLE);
               tv_amount.setTextColor(getContext().getResources().getColor(R.color.txt_green00));
           }else{
               img_is_select.setVisibility(View.GONE);
               tv_amount.setTextColor(getContext().getResources().getColor(R.color.txt_black));
           }
        }
    }
}
