/*
 * Shows a list of plain strings as selectable cells, reusing the item_month_list layout, with one
 * position highlighted. It follows the same pattern as KccDateAdapter: setIsCheck stores the
 * position and redraws, and onBindView styles each cell by comparing its position against it.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class KccYearAdapter extends MyAdapter<String> {
    public KccYearAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public KccYearAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder() {
            super(R.layout.item_month_list);
        }

        @Override
        public void onBindView(int position) {
            tv_time.setText(getItem(position));

            // Either branch sets both the background and the text colour, which clears leftover
            // styling on recycled cells.
            if (isCheck == position) {
                tv_time.setBackgroundResource(R.drawable.bg_select_date);
                tv_time.setTextColor(getColor(R.color.txt_green00));
            }else {
                tv_time.setBackgroundResource(R.color.app_bg);
                tv_time.setTextColor(getColor(R.color.txt_gray9));
            }
        }
    }
    /**
     * Defaults to 0, so the first entry is highlighted until setIsCheck is called. Negative or
     * too-large values highlight nothing.
     */
    private int isCheck = 0;

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
        // A full refresh is needed because both the old and the new selected cells change.
        notifyDataSetChanged();
    }
}
