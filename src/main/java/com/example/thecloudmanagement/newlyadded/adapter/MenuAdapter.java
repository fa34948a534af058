/*
 * Shows a list of MainMenuModel entries, each row an icon and a name. onCreateViewHolder ignores
 * parent and viewType and makes a new holder, which passes the item_main_menu layout id to the
 * base holder. onBindView then fills the two bound views from the item at the given position.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.MainMenuModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class MenuAdapter extends MyAdapter<MainMenuModel> {

    public MenuAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;

        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_main_menu);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getName());
            // getImage is used as a drawable resource id, not as a URL.
            img_icon.setImageResource(getItem(position).getImage());
        }
    }
}
