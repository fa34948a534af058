/*
 * Lets the user choose labels for one customer. The customer phone, salesperson phone and
 * preselected label names arrive as extras. Every system label is loaded into a three-column grid,
 * and tapping a label adds its name to the shared taglist or removes it, recolouring the button to
 * match. Confirming joins taglist with "|" and posts it as an insert. On an "ok" result it posts
 * "add_tag" on the default EventBus and closes the screen.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.TagModle;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title, menu_txt;
    private RecyclerView rc_tag;
    private RecyclerAdpter adpter;
    private TagModle tagModle;
    private GridLayoutManager gridLayoutManager;
    /**
     * Selected label names in the order they were chosen. The grid's holders and the confirm
     * action both read and change this one list.
     */
    private List<String> taglist = new ArrayList<>();
    private String labelNames = "";
    private String phone, ywy_phone;
    private Gson gson;
    private Return aReturn;
    private Bundle bundle;
    private Intent intent;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_tag);
        back = (ImageView) findView(R.id.go_back);
        tob_title = (TextView) findView(R.id.tob_title);
        menu_txt = (TextView) findView(R.id.menu_txt);
        rc_tag = (RecyclerView) findView(R.id.rc_tag);
        back.setVisibility(View.VISIBLE);
        tob_title.setText("添加标签");
        menu_txt.setText("确定");
    }

    @Override
    public void initData() {
        //读取传入的客户电话、业务员电话和已选标签
        intent = getIntent();
        bundle = intent.getExtras();
        phone = bundle.getString("phone");
        ywy_phone = bundle.getString("ywy_phone");
        // The preselected names are copied into taglist so each one shows as selected when its
        // button is bound.
        String temp[] = bundle.getStringArray("taglist");
        for (int i = 0; i < temp.length; i++) {
            taglist.add(temp[i]);
        }
        gettag();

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
                // Rebuilt on each confirm: ["A","B","C"] becomes "A|B|C", a single name stays as
                // it is, and an empty list yields an empty string.
                labelNames = "";
                for (int i = 0; i < taglist.size(); i++) {
                    if (i == taglist.size() - 1) {
                        labelNames += taglist.get(i);
                    } else {
                        labelNames += taglist.get(i) + "|";
                    }
                }
                xiugaitag();
                break;
        }
    }

    /**
     * 获取系统标签列表
     */
    private void gettag() {
        OkGo.<String>post(Api.TAG_ALL_API)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The adapter is built from the parsed rows and attached here, so the grid
                        // stays empty until this request succeeds.
                        gson = new Gson();
                        tagModle = gson.fromJson(response.body(), TagModle.class);
                        adpter = new RecyclerAdpter(tagModle.getRows());
                        rc_tag.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(TagActivity.this, 3);
                        rc_tag.setLayoutManager(gridLayoutManager);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(TagActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 保存客户标签
     */
    private void xiugaitag() {
        // The joined names are URL-encoded and sent with action "insert" along with the customer
        // and salesperson phones.
        OkGo.<String>post(Api.TAG_XIUGAI_API)
                .params("action", "insert")
                .params("tdr_lxfs", phone)
                .params("ywy_lxfs", ywy_phone)
                .params("label_name", CharToolsUtil.Utf8URLencode(labelNames))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of exactly "ok" counts as saved; anything else shows the
                        // failure toast and keeps the screen open.
                        if (aReturn.getResult().equals("ok")) {
                            EventBus.getDefault().post("add_tag");
                            finish();
                        } else {
                            Toast.makeText(TagActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(TagActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<TagModle.Rows> mlist;

        public RecyclerAdpter(List<TagModle.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tag, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }


        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private QMUIRoundButton btn_tag;
        private QMUIRoundButtonDrawable buttonDrawable;
        /**
         * Position of this holder's label in taglist, or -1 when it is not selected; it is
         * searched again before each use.
         */
        int selectedIndex = -1;

        private TagModle.Rows mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            btn_tag = itemView.findViewById(R.id.btn_tag);
            // The tap toggles the label by its current state in taglist. A label that is absent is
            // appended and filled with its own colour with white text. A label that is present has
            // its first match removed and returns to a white fill with coloured text.
            btn_tag.setOnClickListener(v -> {
                selectedIndex = -1;
                for (int i = 0; i < taglist.size(); i++) {
                    if (mModel.getLabel_name().equals(taglist.get(i))) {
                        selectedIndex = i;
                        break;
                    }
                }
                if (selectedIndex == -1) {
                    taglist.add(mModel.getLabel_name());
                    btn_tag.setTextColor(Color.WHITE);
                    // buttonDrawable is assigned in refreshView, which onBindViewHolder always
                    // runs before the holder can be tapped.
                    buttonDrawable.setBgData(createSelector(mModel.getLabel_color()));
                } else {
                    taglist.remove(selectedIndex);
                    btn_tag.setTextColor(Color.parseColor(mModel.getLabel_color()));
                    buttonDrawable.setBgData(createSelector("#ffffff"));
                }
            });
        }

        void setItem(TagModle.Rows model) {
            mModel = model;
        }

        void refreshView() {
            btn_tag.setText(mModel.getLabel_name());
            btn_tag.setTextColor(Color.parseColor(mModel.getLabel_color()));
            // The button's background is cast to the library's round drawable so that its fill and
            // stroke can be changed for each label.
            buttonDrawable = (QMUIRoundButtonDrawable) btn_tag.getBackground();
            // Border is 1 wide in the label's colour whether or not the label is selected; only
            // the fill and text colour change.
            buttonDrawable.setStrokeData(1, createSelector(mModel.getLabel_color()));
            selectedIndex = -1;
            for (int i = 0; i < taglist.size(); i++) {
                if (mModel.getLabel_name().equals(taglist.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
            // A recycled holder takes its state from taglist again here, so scrolling keeps each
            // label's selected look in step with the list.
            if (selectedIndex == -1) {
                btn_tag.setTextColor(Color.parseColor(mModel.getLabel_color()));
                buttonDrawable.setBgData(createSelector("#ffffff"));
            } else {
                btn_tag.setTextColor(Color.WHITE);
                buttonDrawable.setBgData(createSelector(mModel.getLabel_color()));
            }

        }
    }

    /**
     * Maps pressed, not pressed, focused and not focused to the same colour, so the button looks
     * the same in every state. Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse.
     */
    private ColorStateList createSelector(String c) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{-android.R.attr.state_focused},
        };
        int[] colors = new int[]{
                Color.parseColor(c),
                Color.parseColor(c),
                Color.parseColor(c),
                Color.parseColor(c),
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }
}
