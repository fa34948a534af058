/*
 * Runs a four-step shop sign-up form inside one activity. The `number` field selects which panel
 * is visible and what the header's "next" and "previous" buttons do. A business category, a brand
 * and a province/city/district region are chosen in full-screen popups. Each popup list comes from
 * a server request whose parsed reply feeds a RecyclerView adapter, and the row holders write the
 * pick back into this activity's fields. Clock-in and clock-out times come from a time picker, and
 * the check-in location arrives as a KaoqinEvent. Submission posts everything, and only an "ok"
 * result reveals the final panel.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.KaoqinEvent;
import com.example.thecloudmanagement.model.BrandModel;
import com.example.thecloudmanagement.model.KindModel;
import com.example.thecloudmanagement.model.RegionModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.vondear.rxtools.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快速注册
 */
public class NewShop_phoneActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title, menu_txt, tob_left, tv_line1, tv_line2, tv_line3, tv_txt2, tv_txt3, tv_txt4, tv_txt2name, tv_txt3name, tv_txt4name, tv_newshop_kind, tv_brand, tv_phone, tv_region;
    private RelativeLayout rl_one, rl_kind, rl_brand, rl_region;
    private EditText et_shop_name, et_user_name, et_kaoqin_dizhi;
    private ImageView img_shangban_time, img_xiaban_time;
    private TextView tv_sb_time, tv_xb_time;
    /**
     * Reused only to launch the attendance-address screen from processClick.
     */
    private Intent intent;
    private Bundle bundle;

    private LinearLayout ll_two, ll_three, ll_four, ll_salary_dizhi;

    private PopupWindow popWindow;//经营类目弹窗
    private PopupWindow brandpopWindow;//品牌搜索弹窗
    private PopupWindow dizhipopWindow;//地址弹窗
    private RecyclerView rc_kind;
    private RecyclerView rc_search;
    private TextView tv_cancel;
    private PreUtils preUtils;
    /**
     * Current step, from 1 to 4; next() and back() switch on it and adjust it, and a successful
     * new_shop() raises it to 4.
     */
    private int number = 1;
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays null until getkind() gets a reply, and showPopwindow() checks for that before building
     * the list.
     */
    private KindModel kindModel = null;
    private brandRecyclerAdpter brandadpter;
    private GridLayoutManager brandgridLayoutManager;
    /**
     * Replaced by every reply from getbrand() and searchbrand(); brandPopwindow() reads its rows.
     */
    private BrandModel brandModel = null;

    private RecyclerView rc_dizhi;
    private regionRecyclerAdpter regionAdapter;
    private GridLayoutManager regiongridLayoutManager;
    private TextView tv_name1, tv_name2, tv_name3, tv_regionline1, tv_regionline2, tv_regionline3, tv_region_back, tv_region_ok;
    private LinearLayout ll_sheng, ll_shi, ll_qu;
    private RegionModel regionModel = null;
    /**
     * An empty string means no category yet, which blocks the brand popup; choosing a category
     * also clears brand.
     */
    private String kind = "";
    /**
     * Holds the brand's brand_name (not the Chinese display name shown in tv_brand); new_shop()
     * sends it as ppbm.
     */
    private String brand = "";
    private String regionid = "0";//省列表的上级id
    /**
     * "-1" marks a level not yet picked. With regionid4 at "-1", both the region popup's OK button
     * and step 2 of next() refuse to continue.
     */
    private String regionid2 = "-1";//省
    private String regionid3 = "-1";//市
    private String regionid4 = "-1";//区
    /**
     * The three names are set only when the region popup's OK is pressed. They are compared
     * against the popup's labels on dismiss and sent as prov, city and dist.
     */
    private String region_name;
    private String region_name2;
    private String region_name3;
    /**
     * Decides what tapping a region row means in regionViewHolder, and is set by the level tabs in
     * dizhiPopwindow().
     */
    private int regionType = 1;//区域类型，1：省，2：市，3：区
    /**
     * These coordinates stay zero until a KaoqinEvent arrives, so the lon == 0 test in next() step 3
     * catches a missing check-in location.
     */
    private double lat = 0;
    private double lon = 0;
    @Override
    public void initViews() {
        // Registers for KaoqinEvent here; onDestroy() unregisters, so the two must stay paired.
        setContentView(R.layout.activity_new_shop_phone);
        EventBus.getDefault().register(this);

        tob_title = findView(R.id.tob_title);
        menu_txt = findView(R.id.menu_txt);
        back = findView(R.id.go_back);
        tob_left = findView(R.id.tob_left);
        rl_one = findView(R.id.rl_one);
        ll_two = findView(R.id.ll_two);
        ll_three = findView(R.id.ll_three);
        ll_four = findView(R.id.ll_four);
        tv_line1 = findView(R.id.tv_line1);
        tv_line2 = findView(R.id.tv_line2);
        tv_line3 = findView(R.id.tv_line3);
        tv_txt2 = findView(R.id.tv_txt2);
        tv_txt3 = findView(R.id.tv_txt3);
        tv_txt4 = findView(R.id.tv_txt4);
        tv_txt2name = findView(R.id.tv_txt2name);
        tv_txt3name = findView(R.id.tv_txt3name);
        tv_txt4name = findView(R.id.tv_txt4name);
        tv_phone = findView(R.id.tv_phone);
        rl_kind = findView(R.id.rl_kind);
        tv_newshop_kind = findView(R.id.tv_newshop_kind);
        rl_brand = findView(R.id.rl_brand);
        tv_brand = findView(R.id.tv_brand);
        rl_region = findView(R.id.rl_region);
        tv_region = findView(R.id.tv_region);
        et_shop_name = findView(R.id.et_shop_name);
        et_user_name = findView(R.id.et_user_name);
        img_xiaban_time = findView(R.id.img_xiaban_time);
        img_shangban_time = findView(R.id.img_shangban_time);
        tv_sb_time = findView(R.id.tv_sb_time);
        tv_xb_time = findView(R.id.tv_xb_time);
        et_kaoqin_dizhi = findView(R.id.et_kaoqin_dizhi);
        ll_salary_dizhi = findView(R.id.ll_salary_dizhi);
        tv_login = findView(R.id.tv_login);
    }

    /**
     * Rebuilt on every time-row tap, so it always reports to the row that opened it.
     */
    private TimePickerView pvTime;//时间选择器

    /**
     * i is 1 for clock-in and 2 for clock-out. The callback writes the picked time as hours and
     * minutes into tv_sb_time or tv_xb_time and switches that row's icon on; next() step 3 later
     * checks those texts.
     */
    private void initTimePicker(int i){
        //时间选择器
        String title = "上班打卡时间";
        if (i == 2){
            title = "下班打卡时间";
        }
        pvTime = new TimePickerBuilder(this, (date, v) -> {//select事件回调
            if (i == 1){
                img_shangban_time.setImageResource(R.mipmap.switch_on);
                tv_sb_time.setText(TimeUtils.gettime_hhmm(date));
            }else{
                img_xiaban_time.setImageResource(R.mipmap.switch_on);
                tv_xb_time.setText(TimeUtils.gettime_hhmm(date));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .isDialog(true)//是否显示为对话框样式
                .setTitleText(title)// 标题文字
                .build();

    }

    private QMUITipDialog tipDialog;//请求等待框
    private TextView tv_login;
    /**
     * Fetches the category list at startup so it is ready when the category popup opens. If no
     * reply has arrived by then, the popup shows a failure toast. The phone number is read from
     * preferences under "phone". "Previous" is hidden because step 1 has nothing to go back to.
     */
    public void initData() {
        tob_title.setText("快速注册");
        menu_txt.setText("下一步");
        tob_left.setText("上一步");
        tob_left.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        tv_phone.setText(preUtils.getParam(NewShop_phoneActivity.this,"phone","").toString());
        getkind();//获取经营类目

        // Built once and shared by getbrand() and searchbrand(); each of those shows it and
        // dismisses it on success or error.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载品牌。。。")
                .create();
    }


    /**
     * Every view registered here has a matching case in processClick().
     */
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
        setOnclick(tob_left);
        setOnclick(rl_kind);
        setOnclick(rl_brand);
        setOnclick(rl_region);
        setOnclick(img_shangban_time);
        setOnclick(img_xiaban_time);
        setOnclick(ll_salary_dizhi);
        setOnclick(tv_login);
    }

    /**
     * Routes header buttons to next() or back() with the current step, opens the popups and the
     * time pickers, and launches the attendance-address screen.
     */
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back://返回
                finish();
                break;
            case R.id.menu_txt://下一步
                next(number);
                break;
            case R.id.tob_left://上一步
                back(number);
                break;
            case R.id.rl_kind://经营类目
                showPopwindow();
                break;
            case R.id.rl_brand://品牌
                // The brand request is filtered by the chosen category, so a brand cannot be
                // fetched before a category exists.
                if (kind.equals("")){
                    Toast.makeText(this, "请先选择一个经营类目", Toast.LENGTH_SHORT).show();
                }else{
                    getbrand();
                }
                break;
            case R.id.rl_region://店铺所在地区
                dizhiPopwindow();
                break;
            case R.id.img_shangban_time://上班打卡时间
                initTimePicker(1);
                pvTime.show();
                break;
            case R.id.img_xiaban_time://下班打卡时间
                initTimePicker(2);
                pvTime.show();
                break;
            case R.id.ll_salary_dizhi://设置考勤地址
                // Passes region_name2, which is null until a region has been confirmed. The chosen
                // address comes back through onEvent() rather than an activity result.
                intent = new Intent();
                intent.setClass(this, SalarySettingActivity.class);
                bundle = new Bundle();
                bundle.putString("city",region_name2);//city
                bundle.putString("type","new_shop");//区分地址设置种类，如果是新店铺注册页面则不需返回这么多存储值
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_login://已有账号
                RxActivityTool.skipActivityAndFinishAll(this, LoginActivity.class);
                break;
        }
    }

    @Subscribe      // 订阅事件//事件接受方法必须定义为public，且仅有一个参数，类型为订阅事件类型
    public void onEvent(KaoqinEvent kevent) {
        if (kevent.getLat() != null || kevent.getLon() != null ){
            et_kaoqin_dizhi.setText(kevent.getDizhi());
            lon = kevent.getLon();
            lat = kevent.getLat();
        }
    }

    /**
     * Only steps 2 and 3 can go back. Step 1 has no earlier panel, and step 4 hides the "previous"
     * button, so neither reaches a case here. Each case restores the grey colour of the indicator
     * it leaves.
     */
    private void back(int number) {
        switch (number) {
            case 2:
                // Going back to step 1 swaps the header buttons again: the close arrow returns and
                // "previous" hides.
                tob_left.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
                rl_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                tv_line1.setBackgroundResource(R.color.circle_bg);
                tv_txt2.setBackgroundResource(R.drawable.txt_bg2_circle);
                tv_txt2name.setTextColor(getResources().getColor(R.color.circle_bg));
                this.number--;
                break;
            case 3:
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.GONE);
                tv_line2.setBackgroundResource(R.color.circle_bg);
                tv_txt3.setBackgroundResource(R.drawable.txt_bg2_circle);
                tv_txt3name.setTextColor(getResources().getColor(R.color.circle_bg));
                this.number--;
                break;

        }
    }

    /**
     * Step 1 advances without checks. Step 2 checks region, then shop name, then real name, and
     * shows only the first failure. Step 3 does not change number itself: new_shop() advances it
     * asynchronously on an "ok" reply.
     */
    private void next(int number) {
        switch (number) {
            case 1:
                this.number++;
                tob_left.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
                rl_one.setVisibility(View.GONE);
                ll_two.setVisibility(View.VISIBLE);
                tv_line1.setBackgroundResource(R.color.toobar);
                tv_txt2.setBackgroundResource(R.drawable.txt_bg_circle);
                tv_txt2name.setTextColor(getResources().getColor(R.color.toobar));
                break;
            case 2:
                if (regionid4.equals("-1")){
                    Toast.makeText(this, "请选择店铺所在地区", Toast.LENGTH_SHORT).show();
                }else if (et_shop_name.getText().toString().trim().equals("")){
                    Toast.makeText(this, "请输入店铺名称", Toast.LENGTH_SHORT).show();
                }else if (et_user_name.getText().toString().trim().equals("")){
                    Toast.makeText(this, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                }else{
                    this.number++;
                    ll_two.setVisibility(View.GONE);
                    ll_three.setVisibility(View.VISIBLE);
                    tv_line2.setBackgroundResource(R.color.toobar);
                    tv_txt3.setBackgroundResource(R.drawable.txt_bg_circle);
                    tv_txt3name.setTextColor(getResources().getColor(R.color.toobar));
                }

                break;
            case 3:
                // A time reading "00:00" counts as unset. For example, picking 00:00 as the
                // clock-in time keeps this toast showing.
                if (tv_sb_time.getText().equals("00:00") || tv_xb_time.getText().equals("00:00")){
                    Toast.makeText(this, "请设置上下班时间", Toast.LENGTH_SHORT).show();
                }else{
                    if (lon == 0){
                        Toast.makeText(this, "请设置考勤地点", Toast.LENGTH_SHORT).show();
                    }else{
                        new_shop();
                    }

                }
                break;

        }
    }

    /**
     * 经营类目弹窗
     */
    private void showPopwindow() {
        // The first child of ll_newshop is used only as the anchor window for showAtLocation.
        View topview = ((ViewGroup) this.findViewById(R.id.ll_newshop)).getChildAt(0);
        View view = View.inflate(this,
                R.layout.popwindow_kind, null);
        rc_kind = view.findViewById(R.id.rc_kind);
        tv_cancel = view.findViewById(R.id.tv_cancel);

        // If the category reply has not arrived or could not be parsed, the popup still opens with
        // an empty list plus this toast.
        if (kindModel != null && kindModel.getRows() != null) {
            adpter = new NewShop_phoneActivity.RecyclerAdpter(kindModel.getRows());
            rc_kind.setAdapter(adpter);
            gridLayoutManager = new GridLayoutManager(this, 1);
            rc_kind.setLayoutManager(gridLayoutManager);
        } else {
            Toast.makeText(NewShop_phoneActivity.this, "经营类目获取失败", Toast.LENGTH_SHORT).show();
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Sized to the full screen in pixels, so the popup covers the whole form.
        popWindow = new PopupWindow(view, w, h);
        popWindow.setFocusable(false);
        // 允许点击外部消失
        popWindow.setOutsideTouchable(true);
        // 响应点击事件
        tv_cancel.setOnClickListener(v -> {
            if (v.getId() == R.id.tv_cancel) {
                popWindow.dismiss();
            }
        });
        popWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.showAtLocation(topview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 品牌搜索弹窗
     */
    private EditText et_search;
    private ImageView img_search;
    private TextView tv_search_back;
    /**
     * Called only from getbrand()'s success callback, after brandModel has been set. A new popup
     * and adapter are built each time. A search can start from the magnifier icon or from the
     * keyboard's send or enter key.
     */
    private void brandPopwindow() {
        View topview = ((ViewGroup) this.findViewById(R.id.ll_newshop)).getChildAt(0);
        View view = View.inflate(this,
                R.layout.popwindow_brand, null);
        et_search = view.findViewById(R.id.et_search);
        img_search = view.findViewById(R.id.img_search);
        tv_search_back = view.findViewById(R.id.tv_search_back);
        rc_search = view.findViewById(R.id.rc_search);

        brandadpter = new NewShop_phoneActivity.brandRecyclerAdpter(brandModel.getRows());
        rc_search.setAdapter(brandadpter);
        brandgridLayoutManager = new GridLayoutManager(this, 1);
        rc_search.setLayoutManager(brandgridLayoutManager);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        brandpopWindow = new PopupWindow(view, w, h);
        brandpopWindow.setFocusable(false);
        // 允许点击外部消失
        brandpopWindow.setOutsideTouchable(true);
        // 响应点击事件
        tv_search_back.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_search_back://返回
                    brandpopWindow.dismiss();
                    break;
                case R.id.img_search://搜索
                    searchbrand(et_search.getText().toString().trim());
                    break;
            }
        });
        img_search.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_search_back://返回
                    brandpopWindow.dismiss();
                    break;
                case R.id.img_search://搜索
                    searchbrand(et_search.getText().toString().trim());
                    break;
            }
        });
        // Turning focus on lets the search field inside the popup receive keyboard input.
        brandpopWindow.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // For an IME action the KeyEvent can be null, so the key-code test is guarded.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchbrand(et_search.getText().toString().trim());
                return true;
            }
            return false;
        });
        brandpopWindow.setBackgroundDrawable(dw);
        brandpopWindow.setAnimationStyle(R.style.popwin_anim_style);
        brandpopWindow.showAtLocation(topview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 地址popwindow
     */
    private void dizhiPopwindow() {
        View topview = ((ViewGroup) this.findViewById(R.id.ll_newshop)).getChildAt(0);
        View view = View.inflate(this,
                R.layout.popwindow_dizhi, null);
        rc_dizhi = view.findViewById(R.id.rc_dizhi);
        tv_name1 = view.findViewById(R.id.tv_name1);
        tv_name2 = view.findViewById(R.id.tv_name2);
        tv_name3 = view.findViewById(R.id.tv_name3);
        tv_regionline1 = view.findViewById(R.id.tv_regionline1);
        tv_regionline2 = view.findViewById(R.id.tv_regionline2);
        tv_regionline3 = view.findViewById(R.id.tv_regionline3);
        ll_sheng = view.findViewById(R.id.ll_sheng);
        ll_shi = view.findViewById(R.id.ll_shi);
        ll_qu = view.findViewById(R.id.ll_qu);
        tv_region_back = view.findViewById(R.id.tv_region_back);
        tv_region_ok = view.findViewById(R.id.tv_region_ok);

        // Example: after province, city and district are all confirmed, none of the ids is "-1"
        // and regionAdapter exists, so the else branch reopens at the districts.
        if (regionAdapter == null || regionid2.equals("-1") || regionid3.equals("-1") || regionid4.equals("-1")){
            regionType = 1;
            getdizhi(regionid);
        }else{
            tv_regionline1.setVisibility(View.GONE);
            tv_name1.setTextColor(Color.BLACK);
            tv_name1.setText(region_name);
            tv_name2.setText(region_name2);
            tv_name3.setText(region_name3);
            getdizhi(regionid3);
        }


        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        dizhipopWindow = new PopupWindow(view, w, h);
        dizhipopWindow.setFocusable(false);
        // 允许点击外部消失
        dizhipopWindow.setOutsideTouchable(true);
        // Clears the district pick whenever the labels differ from the last confirmed names.
        // Example: confirm A/B/C, reopen, tap district E and close without OK; tv_name3 reads E
        // rather than C, so regionid4 becomes "-1" and step 2 asks for a region again.
        dizhipopWindow.setOnDismissListener(() -> {
            if (!tv_name1.getText().toString().equals(region_name)
                    || !tv_name2.getText().toString().equals(region_name2)
                    || !tv_name3.getText().toString().equals(region_name3)) {
                regionid4 = "-1";
            }
        });
        // 响应点击事件
        View.OnClickListener listener = v -> {
            switch (v.getId()){
                case R.id.ll_sheng://省
                    getdizhi(regionid);
                    regionType = 1;
                    break;
                case R.id.ll_shi://市
                    getdizhi(regionid2);
                    regionType = 2;
                    break;
                case R.id.ll_qu://区
                    getdizhi(regionid3);
                    regionType = 3;
                    break;
                case R.id.tv_region_back://返回
                    dizhipopWindow.dismiss();
                    break;
                case R.id.tv_region_ok://确认
                    if (regionid4.equals("-1")){
                        Toast.makeText(NewShop_phoneActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                    }else{
                        region_name = tv_name1.getText().toString();
                        region_name2 = tv_name2.getText().toString();
                        region_name3 = tv_name3.getText().toString();
                        // When the province and city names match, the city is left out of the
                        // summary. For example, if both read X and the district is Z, tv_region
                        // shows "X Z" instead of "X X Z".
                        if (region_name.equals(region_name2)){
                            tv_region.setText(region_name +" " + region_name3);
                        }else{
                            tv_region.setText(region_name +" " + region_name2 + " " +region_name3);
                        }

                        // The names were copied above before this dismiss, so the dismiss listener
                        // finds them equal and keeps the district pick.
                        dizhipopWindow.dismiss();
                    }

                    break;
            }
        };
        ll_sheng.setOnClickListener(listener);
        ll_shi.setOnClickListener(listener);
        ll_qu.setOnClickListener(listener);
        tv_region_back.setOnClickListener(listener);
        tv_region_ok.setOnClickListener(listener);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x30000000);
        dizhipopWindow.setBackgroundDrawable(dw);
        dizhipopWindow.setAnimationStyle(R.style.popwin_anim_style);
        dizhipopWindow.showAtLocation(topview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Re-created inside each success callback before parsing.
     */
    private Gson gson;

    /**
     * 获取经营类目
     */
    private void getkind() {
        OkGo.<String>post(Api.KIND_API)  //
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        kindModel = gson.fromJson(response.body(), KindModel.class);
                    }
                });
    }

    /**
     * 获取品牌
     */
    private void getbrand() {
        // The loading dialog is dismissed inside onSuccess or onError.
        tipDialog.show();
        // The category name chosen in ViewHolder is sent as brand_type.
        OkGo.<String>get(Api.BRAND_API)
                .params("brand_type",kind)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        brandModel = gson.fromJson(response.body(), BrandModel.class);
                        brandPopwindow();
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        tipDialog.dismiss();
                        Toast.makeText(NewShop_phoneActivity.this, "品牌获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 搜索品牌
     */
    private void searchbrand(String chname) {
        tipDialog.show();
        OkGo.<String>get(Api.BRAND_API)
                .params("brand_type",kind)
                .params("brand_chnname",chname)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        brandModel = gson.fromJson(response.body(), BrandModel.class);
                        tipDialog.dismiss();
                        brandadpter = new NewShop_phoneActivity.brandRecyclerAdpter(brandModel.getRows());
                        rc_search.setAdapter(brandadpter);
                        brandgridLayoutManager = new GridLayoutManager(NewShop_phoneActivity.this, 1);
                        rc_search.setLayoutManager(brandgridLayoutManager);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        tipDialog.dismiss();
                        Toast.makeText(NewShop_phoneActivity.this, "品牌获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Empties the list at once, then asks for the children of the given parent id; "0" is passed
     * for the province level. Each reply replaces regionModel and the adapter. There is no error
     * callback, so a failed request leaves the list empty.
     */
    private void getdizhi(String sp) {
        rc_dizhi.setAdapter(null);
        OkGo.<String>post(Api.REGION_API)
                .params("parentid",sp)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        regionModel = gson.fromJson(response.body(), RegionModel.class);
                        regionAdapter = new regionRecyclerAdpter(regionModel.getRows());
                        rc_dizhi.setAdapter(regionAdapter);
                        regiongridLayoutManager = new GridLayoutManager(NewShop_phoneActivity.this, 1);
                        rc_dizhi.setLayoutManager(regiongridLayoutManager);

                    }
                });
    }

    private Return mReturn;

    /**
     * 创建店铺信息
     */
    private void new_shop() {
        OkGo.<String>post(Api.NEW_SHOP_API)
                .params("action","call")
                .params("lxfs",tv_phone.getText().toString())
                .params("yhxm", CharToolsUtil.Utf8URLencode(et_user_name.getText().toString().trim()))
                .params("prv_code",regionid2.substring(0,2))
                .params("ppbm", CharToolsUtil.Utf8URLencode(brand))
                .params("mdmc", CharToolsUtil.Utf8URLencode(et_shop_name.getText().toString().trim()))
                .params("xxdz",CharToolsUtil.Utf8URLencode(tv_region.getText().toString().trim()))
                .params("prov",CharToolsUtil.Utf8URLencode(region_name))
                .params("city",CharToolsUtil.Utf8URLencode(region_name2))
                .params("dist",CharToolsUtil.Utf8URLencode(region_name3))
                .params("PASSWORD1",preUtils.getParam(NewShop_phoneActivity.this,"pwd","").toString())
                .params("jylm", CharToolsUtil.Utf8URLencode(kind))
                .params("sb_time",tv_sb_time.getText().toString())
                .params("xb_time",tv_xb_time.getText().toString())
                .params("lon",lon)
                .params("lat",lat)
                .params("address", CharToolsUtil.Utf8URLencode(et_kaoqin_dizhi.getText().toString()))

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        // Only an "ok" result moves to step 4. Both header buttons are hidden
                        // there, so the form cannot leave the final panel through next() or
                        // back(). Any other result shows a toast and stays on step 3.
                        if (mReturn.getResult().equals("ok")){
                            number++;
                            tob_left.setVisibility(View.GONE);
                            menu_txt.setVisibility(View.GONE);
                            ll_three.setVisibility(View.GONE);
                            ll_four.setVisibility(View.VISIBLE);
                            tv_line3.setBackgroundResource(R.color.toobar);
                            tv_txt4.setBackgroundResource(R.drawable.txt_bg_circle);
                            tv_txt4name.setTextColor(getResources().getColor(R.color.toobar));
                        }else{
                            Toast.makeText(NewShop_phoneActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Lists category rows for the category popup. The constructor's list replaces the empty
     * default, and each row inflates item_kind without a parent.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {

        private List<KindModel.Rows> mlist = new ArrayList<>();

        public RecyclerAdpter(List<KindModel.Rows> mlist) {

            this.mlist = mlist;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kind, null));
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

    /**
     * A tap stores the category name in kind and clears brand, because brands are fetched per
     * category, then closes the category popup.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private KindModel.Rows mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(view -> {
                getActivity().tv_newshop_kind.setText(mModel.getMc());
                getActivity().tv_brand.setText("");
                getActivity().brand = "";
                getActivity().kind = mModel.getMc();
                getActivity().popWindow.dismiss();
            });

        }

        void setItem(KindModel.Rows mModel) {

            this.mModel = mModel;

        }

        void refreshView() {
            tv_name.setText(mModel.getMc());
        }

        private NewShop_phoneActivity getActivity() {
            return NewShop_phoneActivity.this;
        }
    }

    /**
     * Same pattern as RecyclerAdpter for brand rows, reusing the item_kind layout.
     */
    public class brandRecyclerAdpter extends RecyclerView.Adapter<brandViewHolder> {

        private List<BrandModel.Rows> mlist = new ArrayList<>();

        public brandRecyclerAdpter(List<BrandModel.Rows> mlist) {

            this.mlist = mlist;

        }

        @Override
        public brandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new brandViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kind, null));
        }

        @Override
        public void onBindViewHolder(brandViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Shows brand_chnname but stores brand_name in brand, which is the value new_shop() submits.
     */
    class brandViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private BrandModel.Rows mModel;

        public brandViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(view -> {
                getActivity().tv_brand.setText(mModel.getBrand_chnname());
                getActivity().brand = mModel.getBrand_name();
                getActivity().brandpopWindow.dismiss();
            });

        }

        void setItem(BrandModel.Rows mModel) {
            this.mModel = mModel;
        }

        void refreshView() {
            tv_name.setText(mModel.getBrand_chnname());
        }

        private NewShop_phoneActivity getActivity() {
            return NewShop_phoneActivity.this;
        }
    }
    /**
     * Same pattern for region rows; getdizhi() builds a fresh one for every reply.
     */
    public class regionRecyclerAdpter extends RecyclerView.Adapter<regionViewHolder> {

        private List<RegionModel.Rows> mlist = new ArrayList<>();

        public regionRecyclerAdpter(List<RegionModel.Rows> mlist) {

            this.mlist = mlist;

        }

        @Override
        public regionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new regionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kind, null));
        }

        @Override
        public void onBindViewHolder(regionViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * A tap moves down one level according to regionType. Levels 1 and 2 store the id, switch the
     * level, load its children, and show the next label in red as "请选择". Level 3 stores the
     * district id without loading more, and the level stays 3, so a later tap replaces the
     * district.
     */
    class regionViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RegionModel.Rows mModel;

        public regionViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(view -> {
                switch (getActivity().regionType){
                    case 1:
                        getActivity().regionid2 = mModel.getId();
                        getActivity().regionType = 2;
                        // getdizhi is asynchronous; it empties the list until the response
                        // arrives, so no old row can be tapped as a pick at the next level.
                        getActivity().getdizhi(getActivity().regionid2);
                        // Any higher-level pick clears the district, so the OK button and step 2
                        // both require picking one again.
                        getActivity().regionid4 = "-1";
                        //省份
                        getActivity().tv_name1.setText(mModel.getAreaname());//省份名字
                        getActivity().tv_name1.setTextColor(Color.BLACK);
                        getActivity().tv_name2.setText("请选择");
                        getActivity().tv_name2.setTextColor(Color.RED);
                        getActivity().tv_name3.setText("");
                        getActivity().tv_regionline1.setVisibility(View.GONE);
                        getActivity().tv_regionline2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // The city id becomes the parent for the district request and is the id
                        // the reopened popup uses to restore districts.
                        getActivity().regionid3 = mModel.getId();
                        getActivity().regionType = 3;
                        getActivity().getdizhi(getActivity().regionid3);
                        getActivity().regionid4 = "-1";
                        getActivity().tv_name2.setText(mModel.getAreaname());
                        getActivity().tv_name2.setTextColor(Color.BLACK);
                        getActivity().tv_name3.setText("请选择");
                        getActivity().tv_name3.setTextColor(Color.RED);
                        getActivity().tv_regionline2.setVisibility(View.GONE);
                        getActivity().tv_regionline3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // This is the only place regionid4 gets a real value, which is what
                        // unlocks the OK button and step 2.
                        getActivity().regionid4 = mModel.getId();
                        getActivity().tv_name3.setText(mModel.getAreaname());
                        getActivity().tv_name3.setTextColor(Color.BLACK);
                        getActivity().tv_regionline3.setVisibility(View.GONE);
                        break;
                }
            });

        }

        void setItem(RegionModel.Rows mModel) {
            this.mModel = mModel;
        }

        void refreshView() {
            tv_name.setText(mModel.getAreaname());
        }

        private NewShop_phoneActivity getActivity() {
            return NewShop_phoneActivity.this;
        }
    }

    /**
     * Unregistering here balances the registration in initViews(), so EventBus drops this activity
     * when it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);     //反注册EventBus
    }

}
