/*
 * Displays SellModel.Rows records in rows built from the item_video_list layout. Each row has two
 * images loaded through GlideUtils and three text lines: the buyer details, the time and the agent
 * name. onBindView reads everything from getItem(position) and sets no click handler.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.SellModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;

public class VideoListAdapter extends MyAdapter<SellModel.Rows> {

    public VideoListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoListAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_videobg)
        ImageView img_videobg;
        @BindView(R.id.img_headimg)
        ImageView img_headimg;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_agent_name)
        TextView tv_agent_name;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_video_list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {

            // The item's short path goes into img_videobg and its wx head image goes into
            // img_headimg, both loaded through GlideUtils.loadImage with the holder's context.
            GlideUtils.loadImage(getContext(),getItem(position).getShort_path(),img_videobg);
            GlideUtils.loadImage(getContext(),getItem(position).getWx_headimage(),img_headimg);
            // The address, the detail and the name are joined with single spaces, so "A", "B" and
            // "C" give "A B C". A null part appears as the text null.
            tv_name.setText(getItem(position).getBuyers_address()+" "+getItem(position).getBuyers_detail()+" "+getItem(position).getBuyers_name());
            tv_time.setText(getItem(position).getAdd_time());
            tv_agent_name.setText(getItem(position).getAgent_name());


        }
    }
}
