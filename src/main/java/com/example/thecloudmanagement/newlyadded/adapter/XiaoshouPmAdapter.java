/*
 * Shows a ranked list of XiaoshouModel.RowsBean items, one item_xiaoshou_ph row each, with the
 * rank, a labelled ywy value and the order amount formatted by CharToolsUtil.DF. Positions 0 to 2
 * show a per-position icon in place of the rank number, and later positions show the number. When
 * isItemview is set, rl_itemview is hidden for those first three rows, so only position 3 onward
 * is visible.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.XiaoshouModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class XiaoshouPmAdapter extends MyAdapter<XiaoshouModel.RowsBean> {
    /**
     * Only the two-argument constructor can set this to true. Otherwise the first three rows keep
     * rl_itemview visible.
     */
    boolean isItemview = false;

    public XiaoshouPmAdapter(Context context) {
        super(context);
    }
    public XiaoshouPmAdapter(Context context, boolean isItemview) {
        super(context);
        this.isItemview = isItemview;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.tv_ywy)
        TextView tv_ywy;
        @BindView(R.id.tv_pm)
        TextView tv_pm;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.rl_itemview)
        RelativeLayout rl_itemview;

        @BindView(R.id.img_icon)
        ImageView img_icon;

        ViewHolder() {
            super(R.layout.item_xiaoshou_ph);
        }

        @Override
        public void onBindView(int position) {
            // The rank is 1-based, so position 0 shows "1". The int sum runs first and +"" then
            // turns it into a String, so setText takes text rather than a resource id.
            tv_pm.setText(position+1+"");
            tv_ywy.setText("业务员:"+getItem(position).getYwy());
            tv_amount.setText("¥:"+ CharToolsUtil.DF(getItem(position).getOrder_amount()));
            // Only positions 0, 1 and 2 set an icon. Other positions keep the recycled icon, but
            // the block below hides it for them.
            if(position==0){
                img_icon.setImageResource(R.mipmap.icon_jinpai);
            }
            if(position==1){
                img_icon.setImageResource(R.mipmap.icon_yinpai);
            }
            if(position==2){
                img_icon.setImageResource(R.mipmap.icon_tongpai);
            }
            // Both branches set visibility because holders are recycled. A holder reused from
            // position 1 at position 5 must hide the icon and show the number again.
            if(position<=2){
                img_icon.setVisibility(View.VISIBLE);
                tv_pm.setVisibility(View.GONE);
            } else {
                img_icon.setVisibility(View.GONE);
                tv_pm.setVisibility(View.VISIBLE);
            }
            // With isItemview true, positions 0 to 2 hide rl_itemview and position 3 shows it.
            // With false, every position shows it.
            if(position<=2&&isItemview){
                rl_itemview.setVisibility(View.GONE);
            } else {
                rl_itemview.setVisibility(View.VISIBLE);
            }
        }
    }
}
