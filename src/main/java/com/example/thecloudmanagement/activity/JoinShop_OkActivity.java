/*
 * Lists the shops tied to the phone number passed in from the previous screen, lets the user mark
 * one, and joins it. initData reads the "phone" extra and runs the same query as the previous
 * screen, filling a one-column RecyclerView. Tapping a row stores its index in the shared
 * selPosition, where -1 means nothing is chosen. "Done" is accepted only once a row is marked, and
 * then set() posts that row's agent and brand codes. A result of "ok" stores the chosen agent code
 * as shopid. Login() then signs in again with the stored phone and the password read at start-up.
 * It rewrites the stored session values from the reply and moves to NewMainActivity.
 */
package com.example.thecloudmanagement.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.LoginModel;
import com.example.thecloudmanagement.model.PhoneShopModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.vondear.rxtools.RxActivityTool;

import java.util.List;

public class JoinShop_OkActivity extends BaseActivity {
    private Gson gson;
    private QMUITipDialog tipDialog;
    private ImageView back;
    private TextView tob_title, menu_txt;
    private RecyclerView rc_joinshop;
    private RecyclerAdpter adpter;
    private Intent intent;
    private Bundle bundle;
    private String phone;
    private PhoneShopModel phoneShopModel;
    private GridLayoutManager gridLayoutManager;
    private PreUtils preUtils;
    private Return aReturn;
    /**
     * The selected row index, shared between the adapter and the activity. setItemSel writes it,
     * and onBindViewHolder, processClick and set() read it.
     */
    private int selPosition = -1;
    /**
     * The password read in initViews, kept so Login can send it and write it back after
     * clearUserInfomation.
     */
    private String pwd;
    private LoginModel loginModel;
    ProgressDialog mDialog;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_join_shop__ok);
        back = findView(R.id.go_back);
        rc_joinshop = findView(R.id.rc_joinshop);
        tob_title = findView(R.id.tob_title);
        menu_txt = findView(R.id.menu_txt);

        tob_title.setText("加入门店");
        menu_txt.setText("完成");
        back.setVisibility(View.VISIBLE);
        // Read here, before any join request, because Login clears the stored user values and then
        // restores pwd from this field.
        pwd = PreUtils.getParam(this, "pwd", "").toString();

    }

    @Override
    public void initData() {
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在查询...")
                .create();
        intent = getIntent();
        bundle = intent.getExtras();
        // The key has to match the one JoinShopActivity puts in the bundle.
        phone = bundle.getString("phone");
        // The query starts as soon as the screen opens, with no user action needed.
        phone_select();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }


    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // Choosing a row is possible only after the adapter is built from phoneShopModel,
                // so this check also ensures set() indexes a loaded list.
                if (selPosition != -1) {
                    set();
                } else {
                    Toast.makeText(this, "请选择一个店铺加入", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void phone_select() {
        tipDialog.show();
        OkGo.<String>post(Api.JOIN_SHOP_API)
                .params("agent_tel", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        gson = new Gson();
                        phoneShopModel = gson.fromJson(response.body(), PhoneShopModel.class);
                        // A new adapter is built on each successful response and keeps the model's
                        // rows list as given. For example, three rows produce three items.
                        adpter = new RecyclerAdpter(phoneShopModel.getRows());
                        rc_joinshop.setAdapter(adpter);
                        // A grid with a span count of 1 lays the items out as a single vertical
                        // column.
                        gridLayoutManager = new GridLayoutManager(JoinShop_OkActivity.this, 1);
                        rc_joinshop.setLayoutManager(gridLayoutManager);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(JoinShop_OkActivity.this, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Sends the selected row's agent_code and brand_code, plus the stored "phone" value as lxfs,
     * to the join endpoint.
     */
    private void set() {
        tipDialog.show();
        OkGo.<String>post(Api.JOIN_SHOP_OK_API)
                .params("action", "delete")
                .params("agent_code", phoneShopModel.getRows().get(selPosition).getAgent_code())
                .params("brand_code", phoneShopModel.getRows().get(selPosition).getBrand_code())
                .params("lxfs", PreUtils.getParam(this, "phone", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of exactly "ok" counts as success. Any other result shows
                        // the failure toast and keeps the user here to try again.
                        if (aReturn.getResult().equals("ok")) {
                            Toast.makeText(JoinShop_OkActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
                            // Stored straight away. Login later overwrites it with DWDM from the
                            // session if the re-login succeeds.
                            PreUtils.setParam(JoinShop_OkActivity.this,"shopid",phoneShopModel.getRows().get(selPosition).getAgent_code());
                            // The re-login's NewMainActivity closes this screen with the rest of the task.
                            Login();
                        } else {
                            Toast.makeText(JoinShop_OkActivity.this, "加入失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(JoinShop_OkActivity.this, "加入失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The adapter keeps no selection of its own. It reads and writes the activity's selPosition.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<PhoneShopModel.Rows> mlist;


        public RecyclerAdpter(List<PhoneShopModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).
                    inflate(R.layout.item_joinshop, null));
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The listener goes through the adpter field, which holds the adapter currently
            // attached after phone_select. Tapping the row area marks that position.
            holder.rl_select.setOnClickListener(view->adpter.setItemSel(position));
            // The selection icon is chosen again on every bind. For example, if row 0 is marked
            // and row 2 is tapped, selPosition goes from 0 to 2. notifyDataSetChanged then rebinds
            // every row, so row 0 gets the unselected icon and row 2 the selected one.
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
         * Rebinding the whole list is what clears the mark from the previously selected row.
         */
        public void setItemSel(int pos){
            selPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row model set just before refreshView, which shows that row's agent_name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private PhoneShopModel.Rows mModel;
        private TextView  tv_name;
        private ImageView img_select;
        private RelativeLayout rl_select;

        public ViewHolder(View itemView) {
            super(itemView);
            img_select = itemView.findViewById(R.id.img_select);
            rl_select =itemView.findViewById(R.id.rl_select);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        void setItem(PhoneShopModel.Rows temp) {
            mModel = temp;
        }

        void refreshView() {
            tv_name.setText(mModel.getAgent_name());
        }

    }

    /**
     * Signs in again with the stored "phone" value and the pwd field, so the stored session values
     * reflect the newly joined shop.
     */
    private void Login() {
        mDialog=new ProgressDialog(this);
        mDialog.setMessage("正在登陆请稍后......");
        mDialog.show();
        OkGo.<String>post(Api.LOGIN_API)
                .params("username", PreUtils.getParam(this, "phone", "").toString())
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        loginModel = gson.fromJson(response.body(), LoginModel.class);
                        mDialog.dismiss();
                        // Only a result of "true" updates anything. Any other result just
                        // dismisses the dialog and leaves the user on this screen with no message.
                        if (loginModel.getResult().equals("true")) {
                            // Stored user values are cleared first, then every field is written
                            // from the first session entry. pwd is restored from the field read in
                            // initViews.
                            PreUtils.clearUserInfomation(JoinShop_OkActivity.this);
                            PreUtils.setParam(JoinShop_OkActivity.this, "name", loginModel.getSession().get(0).getXM());
                            PreUtils.setParam(JoinShop_OkActivity.this, "phone", loginModel.getSession().get(0).getSJ());
                            PreUtils.setParam(JoinShop_OkActivity.this, "ZFB_EWM", loginModel.getSession().get(0).getZFB_EWM());
                            PreUtils.setParam(JoinShop_OkActivity.this, "agent", loginModel.getSession().get(0).getAGENT());
                            PreUtils.setParam(JoinShop_OkActivity.this, "wx_head_portrait", loginModel.getSession().get(0).getWX_HEADIMAGE());
                            // This replaces the shopid written in set() with the DWDM value from
                            // the session.
                            PreUtils.setParam(JoinShop_OkActivity.this,"shopid",loginModel.getSession().get(0).getDWDM());
                            PreUtils.setParam(JoinShop_OkActivity.this,"qxdj",loginModel.getSession().get(0).getQXDJ());
                            PreUtils.setParam(JoinShop_OkActivity.this,"yhjb",loginModel.getSession().get(0).getYHJB());
                            PreUtils.setParam(JoinShop_OkActivity.this,"qxck",loginModel.getSession().get(0).getQXCK());
                            PreUtils.setParam(JoinShop_OkActivity.this, "pwd", pwd);
                            PreUtils.setParam(JoinShop_OkActivity.this,"BRAND_NAME",loginModel.getSession().get(0).getBRAND_NAME());
                            PreUtils.setParam(JoinShop_OkActivity.this,"ADH_AGENTCODE",loginModel.getSession().get(0).getADH_AGENTCODE());
                            PreUtils.setParam(JoinShop_OkActivity.this,"MAX_HSTS",loginModel.getSession().get(0).getMAX_HSTS());
                            PreUtils.setParam(JoinShop_OkActivity.this,"MAX_GDS",loginModel.getSession().get(0).getMAX_GDS());
                            PreUtils.setParam(JoinShop_OkActivity.this,"IS_SHARE",loginModel.getSession().get(0).getIS_SHARE());
                            PreUtils.setParam(JoinShop_OkActivity.this,"GXF_TYPE",loginModel.getSession().get(0).getGXF_TYPE());
                            PreUtils.setParam(JoinShop_OkActivity.this,"GXF",loginModel.getSession().get(0).getGXF());
                            PreUtils.setParam(JoinShop_OkActivity.this,"AGENT_HEADIMAGE",loginModel.getSession().get(0).getAGENT_HEADIMAGE());
                            PreUtils.setParam(JoinShop_OkActivity.this,"QXTS",loginModel.getSession().get(0).getQXTS());
                            RxActivityTool.skipActivityAndFinishAll(JoinShop_OkActivity.this, NewMainActivity.class);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The progress dialog is dismissed before the error toast, so it does not
                        // block the screen.
                        mDialog.dismiss();
                        Toast.makeText(JoinShop_OkActivity.this, "服务器请求失败。。。", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
