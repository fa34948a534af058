/*
 * Lets the user choose which app functions an employee, identified by the "phone" extra, may use.
 * Loading runs as two chained requests: getOwn fetches the employee's current function ids, then
 * loadAllMenu fetches the full catalogue and marks owned ids as selected. The catalogue is shown
 * as a one-column list of group names, and each row holds a nested four-column grid of that
 * group's functions. Tapping a function toggles its gnid in selectList, which all holders share.
 * The "分配" action sends selectList to Api.ALLOCA_MENU_API; on "ok" it posts "menu_shuaxin" on
 * EventBus and closes.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.MenuModel;
import com.example.thecloudmanagement.model.MenuOwnModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AllocationMenuActivity extends BaseActivity {

    private RecyclerView rc_setting_menu;
    private ImageView go_back;
    private TextView tob_title;
    private TextView menu_txt;
    private Intent intent;
    private Bundle bundle;
    /**
     * The employee's phone from the extras. It is sent as lxfs for getOwn and settingMenu, while
     * the catalogue request uses the stored phone instead.
     */
    private String phone;
    private RecyclerAdpter adpter;

    private Return mReturn;
    private Gson gson;
    private MenuModel menuModel;
    /**
     * Group names (sjmc) gathered from the catalogue rows and deduplicated in place. Its index
     * matches the outer adapter positions.
     */
    private List<String> menu_all=new ArrayList<>();
    /**
     * Rebuilt on every outer bind, so it only holds the functions of the group most recently
     * bound.
     */
    private List<MenuModel.Rows> menulist=new ArrayList<>();
    private GridLayoutManager gridLayoutManager,gridLayoutManager2;
    private twoRecyclerAdpter twoadpter;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_allocation_menu);
        rc_setting_menu = findView(R.id.rc_setting_menu);
        tob_title = findView(R.id.tob_title);
        go_back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);

        intent=getIntent();
        bundle=intent.getExtras();

        phone=bundle.getString("phone");

        tob_title.setText("员工权限");

        menu_txt.setText("分配");

        go_back.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // getOwn starts loadAllMenu only after user_menu is filled. loadAllMenu reads user_menu,
        // so the catalogue must not load first.
        getOwn();
    }

    @Override
    public void initListener() {
        setOnclick(go_back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:

                // At least one function must be selected; an empty selection is refused before any
                // request is made.
                if (selectList.size()>=1){
                    settingMenu();
                }else {
                    Toast.makeText(this, "请设置至少一个功能", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void settingMenu() {

        String cd=is_str(selectList);

        // cd carries the encoded id string, and lxfs is the target employee's phone, so the
        // request applies to that employee and not to the logged-in user.
        OkGo.<String>post(Api.ALLOCA_MENU_API).params("action","insert")
                .params("cd", CharToolsUtil.Utf8URLencode(cd))
                .params("lxfs",phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        mReturn=gson.fromJson(response.body(), Return.class);

                        // Only a result of "ok" refreshes listeners and closes the screen; any
                        // other result keeps the current selection on screen.
                        if (mReturn.getResult().equals("ok")){
                            EventBus.getDefault().post("menu_shuaxin");
                            finish();
                            Toast.makeText(AllocationMenuActivity.this, "权限分配成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(AllocationMenuActivity.this, "分配权限出现异常", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Holds the gnid of every selected function across all groups. The click toggle removes
     * existing entries, and loadAllMenu checks contains before adding, so each id is stored at
     * most once.
     */
    private List<String> selectList=new ArrayList<>();
    class twoViewHolder extends RecyclerView.ViewHolder{

        private ImageView img_function_icon;
        private TextView tv_function_name;
        private ImageView img_setting_menu_select;
        private MenuModel.Rows mModel;
        /**
         * Position of this item's gnid inside selectList, or -1 when the id is absent. It is reset
         * on each click before the scan.
         */
        int is=-1;
        public twoViewHolder(@NonNull View itemView) {
            super(itemView);


            img_function_icon=itemView.findViewById(R.id.img_function_icon);
            tv_function_name=itemView.findViewById(R.id.tv_function_name);
            img_setting_menu_select=itemView.findViewById(R.id.img_setting_menu_select);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    is=-1;
                    for (int i=0;i<selectList.size();i++){
                        if (mModel.getGnid().equals(selectList.get(i))){
                            is=i;
                            break;
                        }
                    }

                    // Because is is an int, remove(is) deletes by position, which drops exactly
                    // the entry the scan found. Adding and removing also switches the icon so the
                    // item matches selectList at once.
                    if (is==-1){
                        img_setting_menu_select.setImageResource(R.mipmap.select_menu);
                        selectList.add(mModel.getGnid());
                    }else {
                        img_setting_menu_select.setImageResource(R.mipmap.select_menu_no);
                        selectList.remove(is);
                    }
                }
            });
        }

        /**
         * Must be called before refreshView and before any click, since both read mModel.
         */
        void setItem(MenuModel.Rows model){
            this.mModel=model;
        }

        void refreshView(){
            Glide.with(AllocationMenuActivity.this).load(mModel.getImage_url()).into(img_function_icon);
            tv_function_name.setText(mModel.getGnmc());

            // Functions the employee already owns are put in selectList when the catalogue loads,
            // so the icon simply reflects the current selection.
            if (selectList.contains(mModel.getGnid())){
                img_setting_menu_select.setImageResource(R.mipmap.select_menu);
            }else {
                img_setting_menu_select.setImageResource(R.mipmap.select_menu_no);
            }
        }
    }

    public class twoRecyclerAdpter extends RecyclerView.Adapter<twoViewHolder>{

        private List<MenuModel.Rows> mlist;

        public twoRecyclerAdpter( List<MenuModel.Rows> mlist){
            this.mlist=mlist;
        }

        @NonNull
        @Override
        public twoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new twoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_setting_menu_two,null));
        }

        @Override
        public void onBindViewHolder(@NonNull twoViewHolder holder, int position) {
            // Rebinding redraws the icon from selectList, so a recycled holder shows the correct
            // state for its new item.
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private RecyclerView rc_menu_all_two;
        private String mModel;
        private TextView tv_menu_all_name;
        private LinearLayout ll_menu_all;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rc_menu_all_two=itemView.findViewById(R.id.rc_menu_all_two);
            rc_menu_all_two.setNestedScrollingEnabled(false);
            tv_menu_all_name=itemView.findViewById(R.id.tv_menu_all_name);
            ll_menu_all=itemView.findViewById(R.id.ll_menu_all);
        }

        void setItem(String model){
            this.mModel=model;
        }

        void refreshView(){
            tv_menu_all_name.setText(mModel);
        }
    }
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder>{

        private List<String> mlist;

        public RecyclerAdpter( List<String> mlist){
            this.mlist=mlist;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_setting_menu_one,null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();

            // Filters every catalogue row whose sjmc equals this group's name. With row groups
            // [A,B,A], binding group A yields rows 0 and 2. This scan repeats on every bind, and
            // it relies on menuModel already being loaded.
            menulist=new ArrayList<>();
            for (int i=0;i<menuModel.getRows().size();i++){
                if (menuModel.getRows().get(i).getSjmc().equals(menu_all.get(position))){
                    menulist.add(menuModel.getRows().get(i));
                }
            }

            // A new inner adapter is built per row; the twoadpter field only keeps the last one
            // created.
            twoadpter=new twoRecyclerAdpter(menulist);
            holder.rc_menu_all_two.setAdapter(twoadpter);

            gridLayoutManager2=new GridLayoutManager(AllocationMenuActivity.this,4);
            holder.rc_menu_all_two.setLayoutManager(gridLayoutManager2);

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    private MenuOwnModel menuOwnModel;
    /**
     * Function ids the employee owns, taken from qx_mob_cd with single quotes stripped and split
     * on commas. For example, "'3','7'" becomes [3,7].
     */
    String user_menu[];
    String user_dingdan[];
    //获取该员工所有权限
    private void getOwn() {
        OkGo.<String>post(Api.YUANGONG_MENU_API).params("lxfs",phone).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson=new Gson();
                menuOwnModel=gson.fromJson(response.body(), MenuOwnModel.class);

                // Reads only the first returned row, so the response must contain at least one row
                // for this employee.
                user_menu=menuOwnModel.getRows().get(0).getQx_mob_cd().replace("'","").split(",");
                user_dingdan=menuOwnModel.getRows().get(0).getQx_mob_sj().replace("'","").split(",");

                // Starting the catalogue load here guarantees user_menu is filled before
                // loadAllMenu compares ids against it.
                loadAllMenu();
            }
        });
    }

    private PreUtils preUtils;
    private void loadAllMenu(){
        // The catalogue is requested with the stored phone from PreUtils rather than the
        // employee's phone.
        OkGo.<String>get(Api.ALL_MENU).params("lxfs",PreUtils.getParam(this,"phone","").toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson=new Gson();
                menuModel=gson.fromJson(response.body(),MenuModel.class);

                // Collects one group name per catalogue row. Deduplicating then keeps the
                // first-seen order, so [A,B,A,C] becomes [A,B,C].
                // Owned functions found in the catalogue start selected, so they are submitted
                // even if the user never scrolls to them.
                List<String> owned=Arrays.asList(user_menu);
                for (int i=0;i<menuModel.getRows().size();i++){
                    menu_all.add(menuModel.getRows().get(i).getSjmc());
                    String gnid=menuModel.getRows().get(i).getGnid();
                    if (owned.contains(gnid) && !selectList.contains(gnid)){
                        selectList.add(gnid);
                    }
                }

                // Deduplication has to happen before the adapter is created, because outer
                // positions index menu_all.
                menu_all=removeDuplicateWithOrder(menu_all);
                adpter=new RecyclerAdpter(menu_all);
                rc_setting_menu.setAdapter(adpter);

                // One column makes the outer list a vertical stack of groups, each with its own
                // grid inside.
                gridLayoutManager=new GridLayoutManager(AllocationMenuActivity.this,1);
                rc_setting_menu.setLayoutManager(gridLayoutManager);
            }
        });
    }

    //将集合转为字符串，并去除最后一个逗号
    private String is_str(List<String> mlist){
        // Each id is wrapped in two pairs of single quotes and followed by a comma. ["12","15"]
        // becomes "''12'',''15''," and then loses the final comma.
        String str="";
        for (int i=0;i<mlist.size();i++){
            str=str+"''"+mlist.get(i)+"'',";
        }

        // An empty list returns "" unchanged, so substring is never called with a negative end.
        if (!str.equals("")){
            str=str.substring(0,str.length()-1);
        }

        return str;
    }

    //去除重复元素并顺序不变
    public static List removeDuplicateWithOrder(List list) {
        // HashSet.add returns false for an element already seen, so only first occurrences reach
        // newList and their order is kept.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        // The passed list is cleared and refilled in place and then returned. The caller's
        // reference and the result are the same object.
        list.clear();
        list.addAll(newList);
        return list;
    }

}
