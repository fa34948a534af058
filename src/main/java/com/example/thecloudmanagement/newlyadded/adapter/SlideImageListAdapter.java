/*
 * Shows order images in item_slide_img rows and loads each image_path through GlideUtils. Rows
 * whose image_type is "测量图" also show the track_man and track_date texts; all other rows hide
 * both. Tapping a row gathers the image_path of every item in the adapter into an array. It then
 * opens PictureParticularsActivity with that array and the tapped position.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.PictureParticularsActivity;
import com.example.thecloudmanagement.model.OrderImgModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;

public class SlideImageListAdapter extends MyAdapter<OrderImgModel.Rows> {


    public SlideImageListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_date)
        TextView tv_date;

        ViewHolder() {
            super(R.layout.item_slide_img);
        }

        @Override
        public void onBindView(final int position) {
            GlideUtils.loadImage(getContext(), getItem(position).getImage_path(), img_icon);

            // equals is called on image_type, so every item must have a non-null image_type.
            if(getItem(position).getImage_type().equals("测量图")) {
                tv_name.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.VISIBLE);

                tv_name.setText("测量人:" + getItem(position).getTrack_man());

                tv_date.setText("测量时间:" + getItem(position).getTrack_date());
            }else{
                // GONE removes the two texts from the layout, not just from view. Both branches
                // must set visibility, because a reused holder may still show texts from an
                // earlier measurement row.
                tv_name.setVisibility(View.GONE);

                tv_date.setVisibility(View.GONE);
            }

            // Each bind sets a new listener, which replaces the earlier one. The position it uses
            // is the one captured when this bind ran.
            itemView.setOnClickListener(view -> {
                // The array covers the whole data list, not only this row, so "index" points into
                // it. With 4 images and a tap on the third, ss holds 4 paths and index is 2.
                String [] ss = new String[getOuterAdapter().getData().size()];
                for (int i = 0; i < getOuterAdapter().getData().size(); i++) {
                    ss[i]=getOuterAdapter().getData().get(i).getImage_path();
                }
                Intent intent = new Intent();
                intent.setClass(getOuterAdapter().getContext(), PictureParticularsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("img_url", ss);
                bundle.putInt("index", position);
                intent.putExtras(bundle);
                getOuterAdapter().getContext().startActivity(intent);
            });
        }

        // 外层 Adapter 引用
        private SlideImageListAdapter getOuterAdapter() {
            return SlideImageListAdapter.this;
        }
    }
}
