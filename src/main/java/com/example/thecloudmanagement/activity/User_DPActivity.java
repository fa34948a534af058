/*
 * Lets a user choose whose orders one employee, identified by the "phone" and "name" intent
 * extras, may view. initData starts a chain: getOwn fetches the employee's current permission
 * string and splits it into user_dingdan, then getAll fetches the candidate people, preselects
 * those already permitted and shows them in a four-column grid. Tapping a cell toggles that
 * person's phone in selectList, which the activity and every view holder share. Confirming checks
 * the selection and then posts it through setting_dingdan, which closes the screen once the server
 * answers "ok".
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.MenuOwnModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置员工可查看哪些人员的订单
 */

public class User_DPActivity extends BaseActivity{

    private RecyclerView rc_user_dp;
    private TextView tob_title;
    private ImageView back;
    private User_Dp userDp;
    private TextView menu_txt,tv_name;
    private PreUtils preUtils;
    private MenuOwnModel menuOwnModel;
    private Gson gson;
    /**
     * Phones parsed from the employee's current permission string, with quotes stripped; getOwn
     * sets it before getAll reads it.
     */
    String[] user_dingdan;
    /**
     * Phones currently ticked, kept in tap order; the click toggle and the contains check in
     * getAll keep out duplicates, so removing by index drops the only copy.
     */
    private List<String> selectList = new ArrayList<>();
    private Intent intent;
    private Bundle bundle;
    private String name;
    private String phone;
    private Return mReturn;
    private twoRecyclerAdpter twoadpter;
    private GridLayoutManager gridLayoutManager;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_user__dp);
        rc_user_dp = findView(R.id.rc_user_dp);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);
        tv_name = findView(R.id.tv_name);
        intent = getIntent();
        bundle = intent.getExtras();
        // The phone is the employee key sent as "lxfs" in both the load and the save requests, and
        // it must be among the ticked phones before saving.
        phone = bundle.getString("phone");
        name = bundle.getString("name");
        menu_txt.setText("确定");
        tob_title.setText("可查看谁的订单");
        back.setVisibility(View.VISIBLE);
        tv_name.setText(name+"可查看以下人员的订单数据");
    }

    @Override
    public void initData() {
        getOwn();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // Saving needs at least one tick, and one of them must be the employee's own
                // phone; list_i is only a found flag. With selectList ["a","b"] and phone "b",
                // list_i becomes 1 and the save runs.
                if(selectList.size()>=1){
                    int list_i = -1;
                    for(int i=0;i<selectList.size();i++){
                        if(selectList.get(i).equals(phone)){
                            list_i = 1;
                        }
                    }
                    if(list_i==-1){
                        Toast.makeText(this,"必须勾选员工自己: "+name,Toast.LENGTH_SHORT).show();
                    }else{
                        setting_dingdan();
                    }
                }else{
                    Toast.makeText(this,"请设置至少一个",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 设置勾选的员工号
     */
    private void setting_dingdan() {
        // The joined phone list is URL-encoded as UTF-8 and sent as "cd" with action "delete" for
        // this employee's "lxfs".
        final String str = is_str(selectList);
        PostRequest postRequest = OkGo.post(Api.ALLOCA_MENU_API).params("action","delete").params("cd", CharToolsUtil.Utf8URLencode(str)).params("lxfs",phone);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                mReturn = gson.fromJson(response.body(),Return.class);
                // Only on result "ok" is the saved string also stored locally under "qxdj"; any
                // other result keeps the screen open with an error toast.
                if(mReturn.getResult().equals("ok")){
                    finish();
                    preUtils.setParam(User_DPActivity.this,"qxdj",str);
                    Toast.makeText(User_DPActivity.this,"权限分配成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(User_DPActivity.this,"分配权限出现异常",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 拿该员工的权限
     */
    private void getOwn() {
        PostRequest postRequest = OkGo.post(Api.YUANGONG_MENU_API).params("lxfs",phone);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                menuOwnModel = gson.fromJson(response.body(),MenuOwnModel.class);
                // Only the first returned row is read; a value such as 'a','b' loses its quotes
                // and splits on commas into [a, b].
                user_dingdan = menuOwnModel.getRows().get(0).getQx_mob_sj().replace("'","").split(",");
                // getAll is started only after user_dingdan is set, because it reads it to
                // preselect the loaded rows.
                getAll();
            }
        });
    }

    /**
     * 默认显示权限下的所有的  查看订单权限
     */
    private void getAll() {
        // The candidate list is requested with the value stored locally under "qxck", so which
        // people appear depends on that saved setting.
        PostRequest postRequest = OkGo.post(Api.LOOK_DINGDAN_API).params("qx_mob_dp",preUtils.getParam(this,"qxck","").toString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                userDp = gson.fromJson(response.body(),User_Dp.class);
                // People in the employee's current permissions start selected, so they are saved
                // even if their rows are never shown.
                List<String> owned = Arrays.asList(user_dingdan);
                for(int i = 0;i < userDp.getRows().size();i++){
                    String lxfs = userDp.getRows().get(i).getLxfs();
                    if(owned.contains(lxfs) && !selectList.contains(lxfs)){
                        selectList.add(lxfs);
                    }
                }
                twoadpter = new twoRecyclerAdpter(userDp.getRows());
                rc_user_dp.setAdapter(twoadpter);
                // Four cells per row.
                gridLayoutManager = new GridLayoutManager(User_DPActivity.this,4);
                rc_user_dp.setLayoutManager(gridLayoutManager);
            }
        });
    }


    /**
     * 条件判断
     * @param list
     */
    private String is_str(List<String> list) {
        // Wraps each phone in two single quotes on each side and appends a comma, so ["a","b"]
        // builds "''a'',''b'',".
        String str = "";

        for (int i=0;i<list.size();i++){
            str += "''"+list.get(i)+"'',";
        }

        // Drops the trailing comma, giving "''a'',''b''"; an empty list is returned as an empty
        // string with nothing removed.
        if(!str.equals("")){
            str = str.substring(0,str.length()-1);
        }
        return str;
    }

    /**
     * Binds the rows from getAll one-to-one to grid cells; the item count is the row count.
     */
    public class twoRecyclerAdpter extends RecyclerView.Adapter<twoViewHolder>{
        private List<User_Dp.Rows> mlist;
        public twoRecyclerAdpter(List<User_Dp.Rows> list){this.mlist = list;}

        @Override
        public twoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The cell is inflated without a parent, so it is not attached here; RecyclerView adds
            // it itself.
            return new twoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_setting_menu_two,null));
        }

        @Override
        public void onBindViewHolder(twoViewHolder holder, int position) {

            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Each cell holds the row it shows in mModel, which setItem swaps on rebinding, so clicks act
     * on the row currently shown; is holds the phone's index in selectList during a click, or -1.
     */
    class twoViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_function_icon;
        private TextView tv_function_name;
        private User_Dp.Rows mModel;
        private ImageView img_setting_menu_select;
        int is = -1;

        public twoViewHolder(View itemView) {
            super(itemView);

            img_function_icon = itemView.findViewById(R.id.img_function_icon);
            tv_function_name = itemView.findViewById(R.id.tv_function_name);
            img_setting_menu_select = itemView.findViewById(R.id.img_setting_menu_select);
            // Looks up the row's phone in selectList: if absent it is added and the icon set to
            // selected, otherwise it is removed at the found index and the icon set to unselected.
            itemView.setOnClickListener(v -> {
                is = -1;
                for(int i=0;i<selectList.size();i++){
                    if(mModel.getLxfs().equals(selectList.get(i))){
                        is = i;
                        break;
                    }
                }
                if(is == -1){
                    img_setting_menu_select.setImageResource(R.mipmap.select_menu);
                    selectList.add(mModel.getLxfs());
                }else{
                    img_setting_menu_select.setImageResource(R.mipmap.select_menu_no);
                    selectList.remove(is);
                }
            });
        }

        void setItem(User_Dp.Rows model){
            mModel = model;
        }

        void refreshView(){
            // The avatar is loaded from the row's head image address with Glide, scoped to this
            // activity, and the name comes from yhxm.
            Glide.with(User_DPActivity.this).load(mModel.getWx_headimage()).into(img_function_icon);
            tv_function_name.setText(mModel.getYhxm());

            // The icon shows whether its phone is in selectList.
            img_setting_menu_select.setImageResource(selectList.contains(mModel.getLxfs()) ? R.mipmap.select_menu : R.mipmap.select_menu_no);
        }
    }
}
