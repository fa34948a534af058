/*
 * Shows a one-column list of employees fetched from the server and lets the user pick one or
 * choose all, handing the choice back through shared state. Tapping a row stores that employee's
 * lxfs value in the static Tex_chuandi.rizhi_select and marks the row with a check image. The
 * confirm button then closes the screen and posts the string "rizhi_select" on the default
 * EventBus. The "all" button sets the static field to an empty string before posting the same
 * event, so receivers read Tex_chuandi.rizhi_select to learn which filter applies.
 */
package com.example.thecloudmanagement.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.PhoneModel;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Rizhi_selectActivity extends BaseActivity {
    private TextView tob_title, menu_txt, tv_all;
    private ImageView back;
    private RecyclerView rc_select;
    private GridLayoutManager gridLayoutManager;
    private PhoneModel phoneModel;
    private Gson gson;
    private RecyclerAdpter adpter;
    private PreUtils preUtils;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_rizhi_select);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        menu_txt = findView(R.id.menu_txt);
        rc_select = findView(R.id.rc_select);
        tv_all = findView(R.id.tv_all);
        tob_title.setText("筛选员工");
        menu_txt.setText("确定");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        getyuangong();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
        setOnclick(tv_all);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
               //确认
            case R.id.menu_txt:
                // Confirm posts without checking for a selection; if no row was tapped,
                // Tex_chuandi.rizhi_select keeps whatever value it already held.
                finish();
                EventBus.getDefault().post("rizhi_select");
                break;
               //全部
            case R.id.tv_all:
                finish();
                // An empty string marks the "all" choice for receivers of the event.
                Tex_chuandi.rizhi_select = "";
                EventBus.getDefault().post("rizhi_select");
                break;
        }
    }
    /**
     * 获取员工
     */
    private void getyuangong() {
        // The request is scoped by the "qxck" preference written at login, with an empty string
        // sent if it is absent.
        OkGo.<String>post(Api.PHONE_WORK_API)//
                .params("qx_mob_dp", preUtils.getParam(this, "qxck", "").toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        phoneModel = gson.fromJson(response.body(), PhoneModel.class);
                        // The adapter and layout manager are created only when the response
                        // arrives, so the list shows nothing until then.
                        adpter = new RecyclerAdpter(phoneModel.getRows());
                        rc_select.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(Rizhi_selectActivity.this, 1);
                        rc_select.setLayoutManager(gridLayoutManager);
                    }
                });
    }
    /**
     * Keeps the bound row so refreshView can show its yhxm value as the name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private PhoneModel.Rows mModel;
        private ImageView img_select;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select = itemView.findViewById(R.id.img_select);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        void setItem(PhoneModel.Rows model) {
            mModel = model;
        }

        void refreshView() {
            tv_name.setText(mModel.getYhxm());
        }
    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<PhoneModel.Rows> mlist;
        //选中项的位置
        private int selPosition = -1;
        public RecyclerAdpter(List<PhoneModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rizhi_select, null));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The listener captures this bind's position, storing that row's lxfs and moving the
            // check mark to it.
            holder.itemView.setOnClickListener((v) -> {
                Tex_chuandi.rizhi_select = mlist.get(position).getLxfs();
                adpter.setItemSel(position);
            });
            // At most one row shows the check image, because every rebind hides it unless the row
            // matches selPosition.
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
            } else {
                holder.img_select.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old mark hides and the new one appears.
         */
        public void setItemSel(int position) {
            this.selPosition = position;
            this.notifyDataSetChanged();
        }
    }
}
