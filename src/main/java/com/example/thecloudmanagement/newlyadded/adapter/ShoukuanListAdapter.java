/*
 * Shows a list of NewShouKuanListModel entries with one item_shoukuan_list row per entry. Each row
 * holds a nested list of that entry's rows. onBindView writes the date and gives rc_list a new
 * Shoukuan2Adapter loaded with the entry's rows. It then shows how many rows there are and the sum
 * of their col_amount values.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.NewShouKuanListModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class ShoukuanListAdapter extends MyAdapter<NewShouKuanListModel> {

    public ShoukuanListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }
    /**
     * Holds the nested adapter made by the most recent onBindView call. Each bind, in any holder,
     * replaces it, so it points only at the last bound row's list.
     */
    Shoukuan2Adapter adapter;
    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_is_select)
        ImageView img_is_select;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_amount)
        TextView tv_amount;

        @BindView(R.id.tv_count)
        TextView tv_count;


        @BindView(R.id.rc_list)
        RecyclerView rc_list;

        ViewHolder() {
            super(R.layout.item_shoukuan_list);
        }

        @Override
        public void onBindView(int position) {
            // Every getItem(position) call in this method reads the same entry, so the date, the
            // nested list, the count and the total all describe one entry.
            tv_date.setText(getItem(position).getCol_date());
            adapter=new Shoukuan2Adapter(getContext());
            rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
            rc_list.setAdapter(adapter);
            // 复用的列表已带分割线时不再重复添加
            if (rc_list.getItemDecorationCount() == 0) {
                rc_list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            }

            rc_list.setFocusableInTouchMode(false);
            rc_list.requestFocus();
            adapter.setData(getItem(position).getRows());
            // The row count is followed by "笔"; three rows show "3笔".
            tv_count.setText(getItem(position).getRows().size()+"笔");
            // Adds up col_amount over all rows. Amounts 10.5 and 4.5 give 15.0, and an empty rows
            // list leaves 0.0. The total is passed through CharToolsUtil.DF before it is shown.
            Double amount=0.0;
            for (int i = 0; i < getItem(position).getRows().size(); i++) {
                amount=amount+getItem(position).getRows().get(i).getCol_amount();
            }
            tv_amount.setText(CharToolsUtil.DF(amount));
        }
    }
}
