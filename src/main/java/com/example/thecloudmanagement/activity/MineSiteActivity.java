/*
 * Shows a searchable list of sites fetched from a server and lets the user pick, edit, add or
 * delete one. initViews registers with EventBus and attaches a watcher that refetches on every
 * edit of the search box. initData loads the unfiltered list, and an "add_site" String event loads
 * it again. searchSeq lets only the newest response update the list. Picking a row posts two
 * events and closes the screen. Edit and add both open AddSiteActivity, with type 1 or 0. Delete
 * sends a request and removes the row locally without waiting for the reply. onDestroy undoes the
 * EventBus registration.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.modelEvent;
import com.example.thecloudmanagement.event.xiaoquEvent;
import com.example.thecloudmanagement.model.MineSiteModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineSiteActivity extends BaseActivity {


    private Intent intent;
    private Bundle bundle;
    private ImageView back,tob_menu,img_dizhinull;
    private RecyclerView rc_dizhi;
    private EditText et_search;
    private Gson gson;
    private  MineSiteModel mineSiteModel;
    private RecyclerAdpter adpter;
    private PreUtils preUtils;
    private GridLayoutManager gridLayoutManager;
    private Return aReturn;
    /**
     * Request counter. getdizhi increments it for each call, and each response compares its own
     * copy against it.
     */
    private int searchSeq;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_mine_site);
        // Needed for onEvent to receive posts. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        back = findView(R.id.go_back);
        tob_menu = findView(R.id.tob_menu);
        rc_dizhi = findView(R.id.rc_dizhi);
        img_dizhinull = findView(R.id.img_dizhinull);
        et_search = findViewById(R.id.et_search);
        back.setVisibility(View.VISIBLE);
        tob_menu.setImageResource(R.mipmap.img_add_xiaoqu);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is blank after trimming is sent as ""; other text is sent untrimmed.
                // For example, "  " becomes "" and " ab" stays " ab".
                if(s.toString().trim().length()!=0){
                    getdizhi(s.toString());
                }else{
                    getdizhi("");
                }

            }
        });
    }

    @Override
    public void initData() {

        getdizhi("");
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tob_menu);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.tob_menu:
                intent = new Intent();
                intent.setClass(this,AddSiteActivity.class);
                bundle = new Bundle();
                // Type 0 tells AddSiteActivity to add a site. The edit button in each row sends
                // type 1 with the row's name, address and id.
                bundle.putInt("type",0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }

    }
    /**
     * Receives every String posted on the default bus. Only "add_site" triggers a reload, and the
     * reload uses an empty search, so any text in the search box is not reapplied.
     */
    @Subscribe
    public void onEvent(String str){
        if(str.equals("add_site")){
            getdizhi("");
        }
    }
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder>{
        private List<MineSiteModel.Rows> mlist;

        public RecyclerAdpter(List<MineSiteModel.Rows> list){
            mlist=list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_addxiaoqu,null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The id is read before the row is removed, and removal happens locally whatever the
            // server answers. The position is captured at bind time, and notifyDataSetChanged
            // rebinds all rows so the remaining rows get their new positions.
            holder.btn_delete.setOnClickListener(v -> {
                getActivity().deleteDizhi(mlist.get(position).getId());
                mlist.remove(position);
                getActivity().adpter.notifyItemRemoved(position);
                getActivity().adpter.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        private MineSiteActivity getActivity() {
            return MineSiteActivity.this;
        }
    }
    /**
     * The listeners are set once per holder and read mModel only when clicked, so they act on
     * whichever row setItem bound last.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_name,tv_address;
        private Button btn_delete,btn_update;
        private MineSiteModel.Rows mModel;
        private LinearLayout ll_select_dizhi;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            btn_update = itemView.findViewById(R.id.btn_update);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            ll_select_dizhi = itemView.findViewById(R.id.ll_select_dizhi);
            // Sends the chosen row's name, lon and lat in a xiaoquEvent, and its name with 1 in a
            // modelEvent, then closes the screen.
            ll_select_dizhi.setOnClickListener(v -> {
                EventBus.getDefault().post(new xiaoquEvent(mModel.getHousing_name(),mModel.getLon(),mModel.getLat()));
                EventBus.getDefault().post(new modelEvent(mModel.getHousing_name(),1));
                getActivity().finish();
            });
            btn_update.setOnClickListener(v -> {
                // Reuses the activity's intent and bundle fields, just as processClick does for
                // the add case.
                getActivity().intent = new Intent();
                getActivity().intent.setClass(getActivity(),AddSiteActivity.class);
                getActivity().bundle = new Bundle();
                getActivity().bundle.putInt("type",1);
                getActivity().bundle.putString("name",mModel.getHousing_name());
                getActivity().bundle.putString("dizhi",mModel.getHousing_address());
                getActivity().bundle.putString("id",mModel.getId());
                getActivity().intent.putExtras(getActivity().bundle);
                getActivity().startActivity(getActivity().intent);
            });
        }
        void setItem(MineSiteModel.Rows mModel){
            this.mModel = mModel;
        }
        void refreshView(){
            tv_name.setText(mModel.getHousing_name());
            tv_address.setText(mModel.getHousing_address());
        }

        private MineSiteActivity getActivity() {
            return MineSiteActivity.this;
        }
    }

    private void getdizhi(String s){
        // For example, if call A gets seq 1 and call B gets seq 2, a reply to A that arrives after
        // B started sees 1 != 2 and is dropped.
        final int seq = ++searchSeq;
        // agent_code comes from the "shopid" preference, defaulting to "", and the search text is
        // UTF-8 URL-encoded before it is sent.
        OkGo.<String>post(Api.SITE_DIZHI_API)
                .params("agent_code",PreUtils.getParam(MineSiteActivity.this,"shopid","").toString())
                .params("content", CharToolsUtil.Utf8URLencode(s))

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(seq != searchSeq){
                            return;
                        }
                        gson = new Gson();
                        mineSiteModel = gson.fromJson(response.body(),MineSiteModel.class);
                       // Only the response to the latest request replaces the adapter and layout
                       // manager, so it decides what is shown. A span of 1 gives a single
                       // column.
                       adpter = new RecyclerAdpter(mineSiteModel.getRows());
                        rc_dizhi.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(MineSiteActivity.this,1);
                        rc_dizhi.setLayoutManager(gridLayoutManager);
                        // An empty result shows the placeholder image in place of the list.
                        if(mineSiteModel.getRows().size()==0){
                            img_dizhinull.setVisibility(View.VISIBLE);
                        }else{
                            img_dizhinull.setVisibility(View.GONE);
                        }
                    }
                });
    }
   /**
    * Displays a toast saying whether the server's result field was "ok". The row has already been
    * removed from the list either way.
    */
   private void deleteDizhi(String id){
       OkGo.<String>post(Api.DELETE_DIZHI_API)
               .params("action","delete")
               .params("id",id)
               .execute(new StringCallback() {
                   @Override
                   public void onSuccess(Response<String> response) {
                       gson = new Gson();
                       aReturn = gson.fromJson(response.body(),Return.class);
                       if(aReturn.getResult().equals("ok")){
                           Toast.makeText(MineSiteActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                       }else{
                           Toast.makeText(MineSiteActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                       }
                   }
               });
   }
   @Override
   public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
   }
}
