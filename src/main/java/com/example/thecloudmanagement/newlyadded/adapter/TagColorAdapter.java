/*
 * Shows a list of TagColor items as image-only rows built from the item_tag_color layout. Each
 * row's ImageView gets that item's image, loaded through Glide.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.TagColor;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class TagColorAdapter extends MyAdapter<TagColor> {


    public TagColorAdapter(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @SuppressLint("InflateParams")
        @Override
        public TagColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagColorAdapter.ViewHolder();
        }

        final class ViewHolder extends MyAdapter.ViewHolder {
            @BindView(R.id.img_icon)
            ImageView img_icon;

            ViewHolder() {
                super(R.layout.item_tag_color);
            }

            @Override
            public void onBindView(int position) {
                // Integer.valueOf turns the item's image value into an Integer, and Glide's
                // load(Integer) takes it as a drawable resource id, so getImage has to hold a
                // resource id, not a URL or a path.
                Glide.with(getContext()).load(Integer.valueOf(getItem(position).getImage())).into(img_icon);
            }
        }

}
