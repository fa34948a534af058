/*
 * Shows a list of image strings as item_posted rows, loading each string into img_icon through
 * GlideUtils.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;

public class ImageListAdapter extends MyAdapter<String> {
    public ImageListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.img_deletd)
        ImageView img_deletd;

        ViewHolder() {
            super(R.layout.item_posted);
        }

        @Override
        public void onBindView(int position) {
            // The string goes to GlideUtils.loadImage as is. This adapter does no check or
            // conversion on it, so an empty or null entry reaches the loader directly.
            GlideUtils.loadImage(getContext(),getItem(position),img_icon);
        }
    }
}
