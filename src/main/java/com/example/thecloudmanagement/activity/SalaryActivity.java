/*
 * Runs the attendance screen: it shows the signed-in user's schedule and punches for the day, lets
 * them punch in or out, and lists which shop staff have or have not punched on a chosen date.
 * initViews binds the views, registers with EventBus and wires the month calendar. initData fires
 * three requests: getUserDaka fills userDakaModel and then setview, getShopDaka fills the
 * clocked-in list, and daka_no fills the not-clocked-in list. Tapping img_sb or img_xb stores the
 * punch type in daka_or and opens LocationActivity. A DakaEvent arriving on the bus reaches
 * onEvent, which calls daka to post the punch, and daka then reloads the user and shop data.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.DakaEvent;
import com.example.thecloudmanagement.model.JournalNoModel;
import com.example.thecloudmanagement.model.ShopDkModel;
import com.example.thecloudmanagement.model.UserDakaModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.DistanceUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.necer.calendar.MonthCalendar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SalaryActivity extends BaseActivity {

    /**
     * Each one is replaced by a new instance whenever its list reloads: a 1-column grid for
     * clocked-in rows and a 4-column grid for the not-clocked-in avatars.
     */
    private GridLayoutManager gridLayoutManager, nogridLayoutManager;
    /**
     * True while the statistics tab is showing. processClick reads it to decide whether menu_txt
     * opens the export screen or the attendance-settings screen.
     */
    private boolean istongji = false;
    /**
     * date is the day that daka_no sends as qd_date; the calendar listener and initData set it.
     * clock_time is filled by daka from the scheduled start or end time just before each punch
     * request.
     */
    private String date,clock_time;
    private LinearLayout ll_salary_tongji, ll_salary_daka, ll_tongji_view, ll_daka_view, ll_sdizhi, ll_xdizhi;
    private ImageView back, img_tongji, img_daka, img_salary_icon, img_sb, img_xb;
    private TextView menu_txt, tob_title, tv_salary_name, tv_salary_agent, tv_salary_week, tv_salary_time, tv_salary_sbtime,
            tv_salary_xbtime, tv_salary_sdizhi, tv_salary_xdizhi, tv_sb_daka_time, tv_xb_daka_time, tv_chidao, tv_zaotui, isdka_sb,
            isdka_xb, tv_count, tv_count_no,dateText;
    private RecyclerView rc_tongji, rc_tongji_no;
    private Gson gson;
    private RecyclerAdpter adpter;
    private noRecyclerAdpter noadpter;
    private Intent intent;
    private Bundle bundle;
    /**
     * Stays null until the first getUserDaka response arrives. The code reads only row 0, which
     * holds today's schedule times, the punches and the shop's lon/lat/address.
     */
    private UserDakaModel userDakaModel;
    private JournalNoModel journalNoModel;
    private ShopDkModel shopDkModel;
    private PreUtils preUtils;
    /**
     * Set to 上班打卡 or 下班打卡 when the matching button is tapped. daka uses it to pick the scheduled
     * time and sends it as track_type.
     */
    private String daka_or;
    private MonthCalendar monthcalendar;
    QMUITipDialog tipDialog;

    /**
     * Besides binding views, this hides the settings menu unless the stored yhjb value equals 老板.
     * It also registers for the DakaEvent that onEvent handles.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_salary);
        EventBus.getDefault().register(this);

        rc_tongji_no = findView(R.id.rc_tongji_no);
        tv_count_no = findView(R.id.tv_count_no);
        tv_count = findView(R.id.tv_count);
        rc_tongji = findView(R.id.rc_tongji);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        img_daka = findView(R.id.img_daka);
        img_tongji = findView(R.id.img_tongji);
        ll_salary_tongji = findView(R.id.ll_salary_tongji);
        ll_salary_daka = findView(R.id.ll_salary_daka);
        ll_tongji_view = findView(R.id.ll_tongji_view);
        ll_daka_view = findView(R.id.ll_daka_view);
        img_salary_icon = findView(R.id.img_salary_icon);
        tv_salary_name = findView(R.id.tv_salary_name);
        tv_salary_agent = findView(R.id.tv_salary_agent);
        tv_salary_week = findView(R.id.tv_salary_week);
        tv_salary_time = findView(R.id.tv_salary_time);
        tv_salary_sbtime = findView(R.id.tv_salary_sbtime);
        tv_salary_xbtime = findView(R.id.tv_salary_xbtime);
        tv_salary_sdizhi = findView(R.id.tv_salary_sdizhi);
        tv_salary_xdizhi = findView(R.id.tv_salary_xdizhi);
        tv_sb_daka_time = findView(R.id.tv_sb_daka_time);
        tv_xb_daka_time = findView(R.id.tv_xb_daka_time);
        ll_sdizhi = findView(R.id.ll_sdizhi);
        ll_xdizhi = findView(R.id.ll_xdizhi);
        tv_chidao = findView(R.id.tv_chidao);
        tv_zaotui = findView(R.id.tv_zaotui);
        img_sb = findView(R.id.img_sb);
        img_xb = findView(R.id.img_xb);
        isdka_sb = findView(R.id.isdka_sb);
        isdka_xb = findView(R.id.isdka_xb);
        dateText = findViewById(R.id.tv_date);
        monthcalendar = findViewById(R.id.monthcalendar);
        menu_txt = findView(R.id.menu_txt);
        tob_title.setText("打卡");
        back.setVisibility(View.VISIBLE);
        menu_txt.setText("考勤设置");
        // The same role check runs again in processClick, because switching to the statistics tab
        // makes menu_txt visible for every user.
        if (!PreUtils.getParam(this, "yhjb", "").equals("老板")) {
            menu_txt.setVisibility(View.GONE);
        }


        // On each selected day, the header shows year and month, and a zero-padded yyyy-MM-dd
        // string is built for the requests. For example, month 3 and day 15 give "-03" and "-15",
        // while month 11 gives "-11". Both shop lists are then reloaded for that day.
        monthcalendar.setOnMonthSelectListener(date -> {
            dateText.setText(date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月");
            String monthPart = "";
            String dayPart = "";
            if (date.localDate.getMonthOfYear() < 10) {
                monthPart = "-0" + date.localDate.getMonthOfYear();
            } else {
                monthPart = "-" + date.localDate.getMonthOfYear();
            }
            if (date.localDate.getDayOfMonth() < 10) {
                dayPart = "-0" + date.localDate.getDayOfMonth();
            } else {
                dayPart = "-" + date.localDate.getDayOfMonth();
            }
            // The lambda parameter is also called date and hides the field, so the qualified name
            // is needed to store the string where daka_no reads it.
            SalaryActivity.this.date=date.localDate.getYear() + monthPart + dayPart;
            getShopDaka(SalaryActivity.this.date);
            daka_no();
        });

    }

    /**
     * Loads the profile fields saved in PreUtils, each defaulting to an empty string, then starts
     * the three data loads. this.date must be assigned before daka_no runs, because daka_no sends
     * the field and not an argument.
     */
    @Override
    public void initData() {
        // Built once here and shown by daka(). The success and error callbacks in daka() dismiss it.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("打卡中...")
                .create();
        Glide.with(this).load(PreUtils.getParam(this, "wx_head_portrait", "").toString()).into(img_salary_icon);
        tv_salary_name.setText(PreUtils.getParam(this, "name", "").toString());
        tv_salary_agent.setText(PreUtils.getParam(this, "agent", "").toString());
        getUserDaka();
        getShopDaka(TimeUtils.getNowTime());
        this.date =TimeUtils.getNowTime();
        daka_no();
    }


    /**
     * Measures how far the reported position is from the shop coordinates in row 0 of
     * userDakaModel. The argument order is event lon, event lat, then shop lon and shop lat. Up to
     * 300, the punch is sent right away with the event's rizhi. Above 300, a dialog asks for a
     * reason. Its typed text replaces rizhi as track_content, and cancelling sends nothing.
     */
    @Subscribe
    public void onEvent(DakaEvent event) {
        Double fd = DistanceUtil.getDistance(event.getLon(), event.getLat(), userDakaModel.getRows().get(0).getLon(),userDakaModel.getRows().get(0).getLat());
        // Outside the attendance range: ask for a reason before clocking in
        if (fd > 300) {
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
            builder.setTitle("不在考勤范围内")
                    .setPlaceholder("请输入原因")
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        daka(event.getDizhi(), builder.getEditText().getText().toString(), event.getLon(), event.getLat());
                        dialog.dismiss();
                    })
                    .create(R.style.QMUI_Dialog).show();
        } else {
            daka(event.getDizhi(), event.getRizhi(), event.getLon(), event.getLat());
        }
    }

    /**
     * Each of the eight ids that processClick switches on is registered here. A new clickable view
     * needs an entry in both places.
     */
    @Override
    public void initListener() {
        setOnclick(ll_salary_tongji);
        setOnclick(ll_salary_daka);
        setOnclick(back);
        setOnclick(img_sb);
        setOnclick(img_xb);
        setOnclick(tv_count);
        setOnclick(tv_count_no);
        setOnclick(menu_txt);
    }

    /**
     * Dispatches by view id. The two tab cases swap the visible panel, the title, the tab icons
     * and the menu text. The clock buttons and the menu need userDakaModel and do nothing until it
     * has loaded.
     */
    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.ll_salary_daka:
                istongji = false;
                menu_txt.setText("考勤设置");
                if (!PreUtils.getParam(this, "yhjb", "").equals("老板")) {
                    menu_txt.setVisibility(View.GONE);
                }
                // The punch panel is hidden with GONE on the statistics tab but the statistics
                // panel only with INVISIBLE here, so the two tabs lay out differently.
                ll_tongji_view.setVisibility(View.INVISIBLE);
                ll_daka_view.setVisibility(View.VISIBLE);
                tob_title.setText("打卡");
                img_daka.setImageResource(R.mipmap.img_daka);
                img_tongji.setImageResource(R.mipmap.img_tongji_no);
                break;
            case R.id.ll_salary_tongji:
                istongji = true;
                menu_txt.setText("导出");
                menu_txt.setVisibility(View.VISIBLE);
                ll_tongji_view.setVisibility(View.VISIBLE);
                ll_daka_view.setVisibility(View.GONE);
                tob_title.setText("考勤统计");
                img_daka.setImageResource(R.mipmap.img_daka_no);
                img_tongji.setImageResource(R.mipmap.img_tongji);
                break;
            // Records the punch type before opening LocationActivity, so the DakaEvent that later
            // reaches onEvent is posted by daka under the right type. The extras carry mode 0, the
            // scheduled start time and the shop's coordinates and address.
            case R.id.img_sb:
                if (userDakaModel != null) {
                    daka_or = "上班打卡";
                    intent = new Intent();
                    intent.setClass(SalaryActivity.this, LocationActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("daka_type", "上班打卡");
                    bundle.putString("time", userDakaModel.getRows().get(0).getSb_time());
                    bundle.putDouble("lon", userDakaModel.getRows().get(0).getLon());
                    bundle.putDouble("lat", userDakaModel.getRows().get(0).getLat());
                    bundle.putString("daka_name",userDakaModel.getRows().get(0).getAgent_address());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Same as the start-of-day case, but with the scheduled end time and the 下班打卡 type.
            case R.id.img_xb:
                if (userDakaModel != null) {
                    daka_or = "下班打卡";
                    intent = new Intent();
                    intent.setClass(SalaryActivity.this, LocationActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("daka_type", "下班打卡");
                    bundle.putString("time", userDakaModel.getRows().get(0).getXb_time());
                    bundle.putDouble("lon", userDakaModel.getRows().get(0).getLon());
                    bundle.putDouble("lat", userDakaModel.getRows().get(0).getLat());
                    bundle.putString("daka_name",userDakaModel.getRows().get(0).getAgent_address());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Shows the clocked-in list and highlights its label. The other case below is the
            // mirror image for the not-clocked-in list.
            case R.id.tv_count:
                rc_tongji.setVisibility(View.VISIBLE);
                rc_tongji_no.setVisibility(View.GONE);
                tv_count.setBackgroundResource(R.color.toobar);
                tv_count_no.setBackgroundResource(R.color.app_bg);
                tv_count.setTextColor(getResources().getColor(R.color.white));
                tv_count_no.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_count_no:
                rc_tongji.setVisibility(View.GONE);
                rc_tongji_no.setVisibility(View.VISIBLE);
                tv_count.setBackgroundResource(R.color.app_bg);
                tv_count_no.setBackgroundResource(R.color.toobar);
                tv_count.setTextColor(getResources().getColor(R.color.black));
                tv_count_no.setTextColor(getResources().getColor(R.color.white));
                break;
            // On the statistics tab this opens the export screen. Otherwise it passes the current
            // start and end times, address and coordinates to AlterSalaryActivity for editing.
            case R.id.menu_txt:
                if (istongji) {
                    openActivity(ExporAttendancetActivity.class);
                } else if (userDakaModel != null) {
                    intent = new Intent();
                    intent.setClass(SalaryActivity.this, AlterSalaryActivity.class);
                    bundle = new Bundle();
                    bundle.putString("sb_time", userDakaModel.getRows().get(0).getSb_time());
                    bundle.putString("xb_time", userDakaModel.getRows().get(0).getXb_time());
                    bundle.putString("dizhi", userDakaModel.getRows().get(0).getAgent_address());
                    bundle.putDouble("lon", userDakaModel.getRows().get(0).getLon());
                    bundle.putDouble("lat", userDakaModel.getRows().get(0).getLat());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, then posts one punch record. Any daka_or other than 上班打卡 takes the
     * scheduled end time. Name, agent, address, note and type are URL-encoded with CharToolsUtil,
     * while the shop code, phone, clock time and coordinates go as they are.
     */
    private void daka(String dizhi, String rizhi, Double lon, Double lat) {
        tipDialog.show();
        if(daka_or.equals("上班打卡")){
            clock_time= userDakaModel.getRows().get(0).getSb_time();
        }else {
            clock_time= userDakaModel.getRows().get(0).getXb_time();
        }
        OkGo.<String>post(Api.DAKA_API)
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("agent_name", CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "agent", "").toString()))
                .params("clock_time", clock_time)
                .params("track_address", CharToolsUtil.Utf8URLencode(dizhi))
                .params("track_man", CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "name", "").toString()))
                .params("track_tel", PreUtils.getParam(this, "phone", "").toString())
                .params("track_content", CharToolsUtil.Utf8URLencode(rizhi))
                .params("track_type", CharToolsUtil.Utf8URLencode(daka_or))
                .params("lon", lon.doubleValue())
                .params("lat", lat.doubleValue())
                .execute(new StringCallback() {
                    // On success, only the user's record and the shop list for
                    // TimeUtils.getNowTime() are reloaded. The day picked in the calendar and the
                    // not-clocked-in list keep their previous contents.
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        tipDialog.dismiss();
                        getUserDaka();
                        getShopDaka(TimeUtils.getNowTime());
                    }

                    // On failure the dialog is just closed: no message is shown and no data is
                    // reloaded.
                    @Override
                    public void onError(Response<String> response) {
                        tipDialog.dismiss();
                    }

                });
    }

    /**
     * Fetches the user's attendance record by the stored phone number, then repaints the punch
     * panel. There is no error override, so on failure userDakaModel keeps its previous value and
     * nothing is redrawn.
     */
    private void getUserDaka() {
        OkGo.<String>post(Api.USER_DAKA_API)
                .params("agent_tel", PreUtils.getParam(this, "phone", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        userDakaModel = gson.fromJson(response.body(), UserDakaModel.class);
                        setview();
                    }

                });
    }

    /**
     * Fetches staff without a punch for the field date and shows their count as "未打卡N人". Each
     * response replaces the adapter and layout manager, so no state from an earlier day is kept.
     */
    private void daka_no() {
        OkGo.<String>post(Api.DAKA_NO_API)
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("qd_date", date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        journalNoModel = gson.fromJson(response.body(), JournalNoModel.class);
                        tv_count_no.setText("未打卡" + journalNoModel.getRows().size() + "人");
                        noadpter = new noRecyclerAdpter(journalNoModel.getRows());
                        rc_tongji_no.setAdapter(noadpter);
                        nogridLayoutManager = new GridLayoutManager(SalaryActivity.this, 4);
                        rc_tongji_no.setLayoutManager(nogridLayoutManager);
                    }

                });
    }


    /**
     * Copies row 0 into the punch panel. A punch or address counts as absent when it is empty
     * after trim(). A recorded punch disables its button and shows the time.
     */
    private void setview() {
        tv_salary_week.setText(userDakaModel.getRows().get(0).getWk_date());
        tv_salary_time.setText(userDakaModel.getRows().get(0).getQd_date());
        tv_salary_sbtime.setText(userDakaModel.getRows().get(0).getSb_time());
        tv_salary_xbtime.setText(userDakaModel.getRows().get(0).getXb_time());
        if (userDakaModel.getRows().get(0).getSbdk_time().trim().equals("")) {
            tv_sb_daka_time.setText("今日未打卡");
        } else {
            // Nothing in this method makes the button clickable again or hides the late and early
            // labels. Once shown, those states stay for the life of the activity.
            img_sb.setClickable(false);
            isdka_sb.setText("已打卡");
            img_sb.setImageResource(R.mipmap.btn_work_ok);
            tv_sb_daka_time.setText(userDakaModel.getRows().get(0).getSbdk_time());
        }
        if (userDakaModel.getRows().get(0).getXbdk_time().trim().equals("")) {
            tv_xb_daka_time.setText("今日未打卡");
        } else {
            img_xb.setClickable(false);
            isdka_xb.setText("已打卡");
            img_xb.setImageResource(R.mipmap.btn_work_ok);
            tv_xb_daka_time.setText(userDakaModel.getRows().get(0).getXbdk_time());
        }
        if (userDakaModel.getRows().get(0).getSbdkdz().trim().equals("")) {
            ll_sdizhi.setVisibility(View.INVISIBLE);
        } else {
            ll_sdizhi.setVisibility(View.VISIBLE);
            tv_salary_sdizhi.setText(userDakaModel.getRows().get(0).getSbdkdz());
        }
        if (userDakaModel.getRows().get(0).getXbdkdz().trim().equals("")) {
            ll_xdizhi.setVisibility(View.INVISIBLE);
        } else {
            ll_xdizhi.setVisibility(View.VISIBLE);
            tv_salary_xdizhi.setText(userDakaModel.getRows().get(0).getXbdkdz());
        }
        // The late and early labels become visible whenever the iscd or iszt text is non-blank.
        // Their text stays whatever the layout provides.
        if (!userDakaModel.getRows().get(0).getIscd().trim().equals("")) {
            tv_chidao.setVisibility(View.VISIBLE);
        }
        if (!userDakaModel.getRows().get(0).getIszt().trim().equals("")) {
            tv_zaotui.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Binds one ShopDkModel row per item using the list reference it is given. getItemCount
     * follows that list's current size.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {

        private List<ShopDkModel.Rows> mlist;

        public RecyclerAdpter(List<ShopDkModel.Rows> mlist) {
            this.mlist = mlist;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_shop_daka, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // setItem must run before refreshView, since refreshView reads only mModel.
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Holds one clocked-in row: avatar, name, start and end punch time and address, plus late and
     * early labels.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ShopDkModel.Rows mModel;
        private ImageView img_icon;
        private TextView tv_name, tv_sdaka_time, tv_sdaka_dizhi, tv_xdaka_time, tv_xdaka_dizhi, tv_chidao, tv_zaotui;

        public ViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_sdaka_time = view.findViewById(R.id.tv_sdaka_time);
            tv_sdaka_dizhi = view.findViewById(R.id.tv_sdaka_dizhi);
            tv_xdaka_time = view.findViewById(R.id.tv_xdaka_time);
            tv_xdaka_dizhi = view.findViewById(R.id.tv_xdaka_dizhi);
            tv_chidao = view.findViewById(R.id.tv_chidao);
            tv_zaotui = view.findViewById(R.id.tv_zaotui);

        }

        void setItem(ShopDkModel.Rows data) {
            mModel = data;
        }

        void refreshView() {


            Glide.with(SalaryActivity.this).load(mModel.getWx_headimage()).into(img_icon);
            tv_name.setText(mModel.getYhxm());
            tv_chidao.setText(""); // a recycled row may still show another employee's 迟到 / 早退
            tv_zaotui.setText("");
            // A blank start punch shows 暂未打卡 with a dash placeholder address. The late text is
            // shown only when a start punch exists.
            if (mModel.getSbdk_time().trim().equals("")) {
                tv_sdaka_time.setText("暂未打卡");
                tv_sdaka_dizhi.setText("—— —— —— ——");
            } else {
                tv_sdaka_time.setText(mModel.getSbdk_time());
                tv_sdaka_dizhi.setText(mModel.getSbdkdz());
                if (!mModel.getIscd().trim().equals("")) {
                    tv_chidao.setText(mModel.getIscd());
                }
            }
            // This is the same rule for the end punch, and the early-leave text shows only when an
            // end punch exists.
            if (mModel.getXbdk_time().trim().equals("")) {
                tv_xdaka_time.setText("暂未打卡");
                tv_xdaka_dizhi.setText("—— —— —— ——");
            } else {
                tv_xdaka_time.setText(mModel.getXbdk_time());
                tv_xdaka_dizhi.setText(mModel.getXbdkdz());
                if (!mModel.getIszt().trim().equals("")) {
                    tv_zaotui.setText(mModel.getIszt());
                }
            }


        }


    }

    /**
     * Adapter for staff who have not punched on the selected day. Each item shows only an avatar
     * and a name.
     */
    public class noRecyclerAdpter extends RecyclerView.Adapter<noViewHolder> {

        private List<JournalNoModel.Rows> mlist;

        public noRecyclerAdpter(List<JournalNoModel.Rows> mlist) {
            this.mlist = mlist;

        }

        @Override
        public noViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
            return new noViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rizhi_no, null));
        }

        @Override
        public void onBindViewHolder(noViewHolder viewHolder, int i) {
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Its fields are set in the same setItem-then-refreshView order as ViewHolder.
     */
    class noViewHolder extends RecyclerView.ViewHolder {

        private JournalNoModel.Rows mModel;
        private ImageView img_icon;
        private TextView tv_name;

        public noViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            tv_name = view.findViewById(R.id.tv_name);

        }

        void setItem(JournalNoModel.Rows data) {
            mModel = data;
        }

        void refreshView() {


            Glide.with(SalaryActivity.this).load(mModel.getWx_headimage()).into(img_icon);
            tv_name.setText(mModel.getYhxm());

        }


    }
    /**
     * Loads the clocked-in rows for the given day, which may differ from the date field: initData
     * and daka pass the current time, while the calendar passes the selected day. Each response
     * sets "已打卡N人" and replaces the adapter and the 1-column layout manager.
     */
    public void getShopDaka(String sDate){
        OkGo.<String>post(Api.SHOP_DAKA_API)
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("s_date", sDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        shopDkModel = gson.fromJson(response.body(), ShopDkModel.class);
                        tv_count.setText("已打卡" + shopDkModel.getRows().size() + "人");
                        adpter = new RecyclerAdpter(shopDkModel.getRows());
                        rc_tongji.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(SalaryActivity.this, 1);
                        rc_tongji.setLayoutManager(gridLayoutManager);
                    }
                });
    }

    /**
     * These are public and take a View, the shape a layout onClick attribute needs. They only page
     * the month calendar backward or forward.
     */
    public void toLastMonth(View v){
        monthcalendar.toLastPager();
    }
    public void toNextMonth(View v){
        monthcalendar.toNextPager();
    }

    /**
     * Pairs with the register call in initViews, so the bus stops delivering DakaEvent to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
