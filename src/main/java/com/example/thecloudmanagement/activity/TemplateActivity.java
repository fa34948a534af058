/*
 * Offers five fixed text templates in a one-column list and lets the user pick one. Tapping a row
 * stores its index in selPosition and rebinds every row, so exactly one row shows the selected
 * icon. Confirming posts a modelEvent that carries the chosen text and 0, then closes the screen.
 * Confirming with nothing chosen only shows a toast.
 */
package com.example.thecloudmanagement.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.modelEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TemplateActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title, menu_txt;
    private RecyclerView rc_model;
    private GridLayoutManager gridLayoutManager;
    private RecyclerAdpter adpter;
    /**
     * Index into txtlist of the chosen template, or -1 while none is chosen. The adapter writes it
     * and the confirm action reads it.
     */
    private int selPosition = -1;
    private List<String> txtlist = new ArrayList<>();

    @Override
    public void initViews() {
        setContentView(R.layout.activity_template);
        rc_model = (RecyclerView) findView(R.id.rc_model);
        back = (ImageView) findView(R.id.go_back);
        tob_title = (TextView) findView(R.id.tob_title);
        menu_txt = (TextView) findView(R.id.menu_txt);
        tob_title.setText("选择模板");
        menu_txt.setText("确定");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The list holds fixed in-code entries; the index stored in selPosition refers to this
        // order.
        txtlist.add("安逸、淡雅、自然");
        txtlist.add("安逸、简约、清新");
        txtlist.add("品味，体现了主人的审美取向和意趣");
        txtlist.add("品味人生、享受生活");
        txtlist.add("你家里的灯光可以成为一份问候，和一个来到更温暖的地方的邀请。他们能够调节你的情绪，淡化一天的辛劳。");

        adpter = new RecyclerAdpter(txtlist);
        rc_model.setAdapter(adpter);
        gridLayoutManager = new GridLayoutManager(TemplateActivity.this, 1);
        rc_model.setLayoutManager(gridLayoutManager);

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // The -1 check keeps txtlist.get from running without a chosen row.
                if (selPosition != -1) {
                    EventBus.getDefault().post(new modelEvent(txtlist.get(selPosition), 0));
                    Log.i("chuishen", "processClick: " + selPosition + "--" + txtlist.get(selPosition));
                    finish();
                } else {
                    Toast.makeText(this, "请选择一个模板", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<String> mlist;

        public RecyclerAdpter(List<String> mlist) {
            this.mlist = mlist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_joinshop, null);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The listener captures the bind-time position. setItemSel rebinds every row, so these
            // captured positions are refreshed after each change.
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adpter.setItemSel(position);
                }
            });

            // The icon is set on every bind, because a recycled holder could still show another
            // row's state.
            if (selPosition == position) {
                holder.img_select.setImageResource(R.mipmap.img_type_select);
            } else {
                holder.img_select.setImageResource(R.mipmap.img_type_noselect);
            }
        }


        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * notifyDataSetChanged rebinds every row rather than only the old and new rows, which is
         * what clears the previous row's selected icon.
         */
        public void setItemSel(int index) {
            selPosition = index;
            notifyDataSetChanged();
        }


    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_select;

        private RelativeLayout rl_select;
        private TextView tv_name;

        private String mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select = itemView.findViewById(R.id.img_select);
            rl_select = itemView.findViewById(R.id.rl_select);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        void setItem(String model) {
            mModel = model;
        }

        void refreshView() {
            tv_name.setText(mModel);
        }
    }

}
