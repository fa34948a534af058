/*
 * Shows one day's staff work logs, the staff without a sign-in that day, and the two totals. All
 * three are fetched with OkGo POST requests keyed by the stored shop id and the date picked on the
 * month calendar. Picking a date, or an "add_rizhi" EventBus event, reruns rizhi_list, rizhi_no
 * and count; each callback parses the reply with Gson and either builds a new adapter or sets the
 * count labels. Paging state lives in page, journalModel and track_tel: rizhi_list restarts at
 * page 1, and rizhi_more appends later pages into journalModel's row list, which the list adapter
 * shares. Two header tabs switch which RecyclerView is visible.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.JournalModel;
import com.example.thecloudmanagement.model.JournalNoModel;
import com.example.thecloudmanagement.model.RizhiCountModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.ImagUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.necer.calendar.MonthCalendar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 员工日志
 * */
public class JournalAllActivity extends BaseActivity {
    private ImageView back,tob_menu,img_rizhi_ok_select,img_rizhi_no_select;
    private RecyclerView rc_journalall,rc_journalall_no;
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    private imgRecyclerAdpter imgadpter;
    private GridLayoutManager imggridLayoutManager;
    private noRecyclerAdpter noadpter;
    private GridLayoutManager nogridLayoutManager;
    private Gson gson;
    /**
     * journalModel holds the rows the list adapter shows and grows as pages load; journal holds
     * only the latest extra page until its rows are copied in.
     */
    private JournalModel journalModel,journal;
    private JournalNoModel journalNoModel;
    private MonthCalendar monthcalendar;
    /**
     * Selected day as yyyy-MM-dd, built in the calendar listener and sent as s_date or qd_date; it
     * stays null until a date has been selected.
     */
    private String date;
    private RizhiCountModel countModel;
    private TextView dateText,tv_count,tv_count_no,tob_title,tv_ok_num,tv_no_num,tv_select;
    /**
     * Reassigned for each bound row in refreshView, so each photo adapter keeps its own list.
     */
    private List<String> imglist = new ArrayList<String>();
    private PreUtils preUtils;
    /**
     * Page of the last list request: rizhi_list sets 1, rizhi_more advances it and steps back when
     * a request fails.
     */
    private int page = 1;
    /**
     * Staff filter for the loaded list, copied from Tex_chuandi.rizhi_select when page 1 is
     * requested so later pages keep it.
     */
    private String track_tel = "";
    private Intent intent;
    private Bundle bundle;
    /**
     * Shared placeholder applied to avatars in the grid of staff without a sign-in.
     */
    RequestOptions options = new RequestOptions();
    private SmartRefreshLayout refresh;
    private LinearLayout ll_rizhi_ok,ll_rizhi_no;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_journal_all);
        // Pairs with the unregister in onDestroy; onEvent gets String events only while the
        // activity lives.
        EventBus.getDefault().register(this);
        options.placeholder(R.mipmap.img_user_moren);
        dateText = (TextView) findViewById(R.id.tv_date);
        rc_journalall = (RecyclerView) findView(R.id.rc_journalall);
        tv_count_no = (TextView) findViewById(R.id.tv_count_no);
        tv_count = (TextView) findViewById(R.id.tv_count);
        monthcalendar = (MonthCalendar) findViewById(R.id.monthcalendar);
        back = (ImageView) findViewById(R.id.go_back);
        refresh = (SmartRefreshLayout) findView(R.id.refresh);
        tob_title = (TextView) findViewById(R.id.tob_title);
        rc_journalall_no = (RecyclerView) findView(R.id.rc_journalall_no);
        tob_menu = (ImageView) findView(R.id.tob_menu);
        ll_rizhi_ok = (LinearLayout) findView(R.id.ll_rizhi_ok);
        ll_rizhi_no = (LinearLayout) findView(R.id.ll_rizhi_no);
        img_rizhi_ok_select = (ImageView) findView(R.id.img_rizhi_ok_select);
        img_rizhi_no_select = (ImageView) findView(R.id.img_rizhi_no_select);
        tv_ok_num = (TextView) findView(R.id.tv_ok_num);
        tv_no_num = (TextView) findView(R.id.tv_no_num);
        tv_select = (TextView) findView(R.id.tv_select);
        back.setVisibility(View.VISIBLE);
        tob_title.setText("员工日志");
        tob_menu.setImageResource(R.mipmap.posted_release);
        // Fired when the calendar selects a date; updates the header with year and month and
        // reloads all three data sets for that day.
        monthcalendar.setOnMonthSelectListener(date -> {
            JournalAllActivity.this.dateText.setText(date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月");
            String Month = "";
            String Data = "";
            // Month and day are padded to two digits: month 3 gives "-03" and month 11 gives
            // "-11", so day 7 of month 3 yields the year followed by "-03-07".
            if (date.localDate.getMonthOfYear() < 10) {
                Month = "-0" + date.localDate.getMonthOfYear();
            } else {
                Month = "-" + date.localDate.getMonthOfYear();
            }
            if (date.localDate.getDayOfMonth() < 10) {
                Data = "-0" + date.localDate.getDayOfMonth();
            } else {
                Data = "-" + date.localDate.getDayOfMonth();
            }
            JournalAllActivity.this.date = date.localDate.getYear() + Month + Data;
            // The three requests run independently and may complete in any order; each callback
            // writes only its own views.
            rizhi_list();
            rizhi_no();
            count();
        });

        // Pull-to-refresh has an empty handler; only load-more does work.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                rizhi_more();
            }
        });


    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        // Each registered view routes its taps to processClick.
        setOnclick(back);
        setOnclick(tob_menu);
        setOnclick(ll_rizhi_ok);
        setOnclick(ll_rizhi_no);
        setOnclick(tv_select);
    }

    @Override
    public void processClick(View view) {
        // Dispatches by view id; tob_menu opens JournalActivity to add a log and tv_select opens
        // Rizhi_selectActivity.
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.tob_menu:
                openActivity(JournalActivity.class);
                break;
            case R.id.tv_select:
                openActivity(Rizhi_selectActivity.class);
                break;
            // Shows the signed-in log list and highlights its tab; the ll_rizhi_no case mirrors
            // it, so colour changes must be kept in step in both cases.
            case R.id.ll_rizhi_ok:
                rc_journalall_no.setVisibility(View.GONE);
                rc_journalall.setVisibility(View.VISIBLE);
                img_rizhi_ok_select.setImageResource(R.mipmap.img_rizhi_ok_select);
                img_rizhi_no_select.setImageResource(R.mipmap.img_rizhi_no);
                ll_rizhi_ok.setBackgroundColor(getResources().getColor(R.color.toobar));
                ll_rizhi_no.setBackgroundColor(getResources().getColor(R.color.app_bg));
                tv_ok_num.setTextColor(getResources().getColor(R.color.white));
                tv_no_num.setTextColor(getResources().getColor(R.color.red));
                tv_count.setTextColor(getResources().getColor(R.color.white));
                tv_count_no.setTextColor(getResources().getColor(R.color.home_text));
                break;
            case R.id.ll_rizhi_no:
                rc_journalall.setVisibility(View.GONE);
                rc_journalall_no.setVisibility(View.VISIBLE);
                img_rizhi_ok_select.setImageResource(R.mipmap.img_rizhi_ok);
                img_rizhi_no_select.setImageResource(R.mipmap.img_rizhi_no_select);
                ll_rizhi_ok.setBackgroundColor(getResources().getColor(R.color.app_bg));
                ll_rizhi_no.setBackgroundColor(getResources().getColor(R.color.toobar));
                tv_ok_num.setTextColor(getResources().getColor(R.color.toobar));
                tv_no_num.setTextColor(getResources().getColor(R.color.white));
                tv_count.setTextColor(getResources().getColor(R.color.home_text));
                tv_count_no.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
    /**
     * For "rizhi_select", rizhi_list is called before Tex_chuandi.rizhi_select is cleared, so the
     * request and track_tel have already taken the chosen filter.
     */
    @Subscribe
    public void onEvent(String message) {
        if(message.equals("add_rizhi")){
            rizhi_list();
            rizhi_no();
            count();
        }else if(message.equals("rizhi_select")){
            rizhi_list();
            Tex_chuandi.rizhi_select = "";
        }
    }
    /*
    * 日志列表
    * */
    private void rizhi_list(){
        // Restarting at page 1 makes the reply replace the list rather than add to it.
        page = 1;
        // track_type is the fixed log type, URL-encoded as UTF-8; qxdj is another stored
        // preference sent with the shop id.
        OkGo.<String>post(Api.RIZHILIST_API)
                .params("agent_code",preUtils.getParam(this, "shopid", "").toString())
                .params("track_type", CharToolsUtil.Utf8URLencode("工作日志"))
                .params("s_date",date)
                .params("page",page)
                .params("track_tel",track_tel = Tex_chuandi.rizhi_select)
                .params("qxdj",preUtils.getParam(this, "qxdj", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Each reply gets a new adapter and layout manager, replacing whatever was
                        // shown, including pages appended by rizhi_more.
                        gson = new Gson();
                        journalModel = gson.fromJson(response.body(),JournalModel.class);
                        adpter = new RecyclerAdpter(journalModel.getRows());
                        rc_journalall.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(JournalAllActivity.this,1);
                        rc_journalall.setLayoutManager(gridLayoutManager);
                    }
                });
    }
    /*
     * 日志加载更多
     * */
    private void rizhi_more(){
        // No first page has loaded, so there is nothing to append to; the load-more indicator is
        // stopped and page is left unchanged.
        if (journalModel == null) {
            refresh.finishLoadMore();
            return;
        }
        page++;
        OkGo.<String>post(Api.RIZHILIST_API)
                .params("agent_code",preUtils.getParam(this, "shopid", "").toString())
                .params("track_type", CharToolsUtil.Utf8URLencode("工作日志"))
                .params("s_date",date)
                .params("page",page)
                .params("track_tel",track_tel) // the filter of the list shown (the chosen one is cleared after its first page)
                .params("qxdj",preUtils.getParam(this, "qxdj", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        journal = gson.fromJson(response.body(),JournalModel.class);
                        // Rows are appended to journalModel's list, the same object the current
                        // adapter reads, so notifyDataSetChanged shows them; an empty page means
                        // the end and only shows a toast.
                        if(journal.getRows().size() != 0){
                            for (int i = 0 ; i < journal.getRows().size() ;i++){
                                journalModel.getRows().add(journal.getRows().get(i));
                            }
                            adpter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(JournalAllActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                        }
                        // Called on both branches so the load-more indicator stops after every
                        // successful reply.
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment so the next load-more asks for the same page again;
                        // a failed request for page 3 leaves page at 2.
                        page--;
                        refresh.finishLoadMore();
                    }
                });
    }
    /*
     * 未签到
     * */
    private void rizhi_no(){
        // Loads the staff without a sign-in on the selected date and shows them four to a row;
        // qd_date carries the same date string as s_date.
        OkGo.<String>post(Api.RIZHI_NO_API)
                .params("agent_code",preUtils.getParam(this, "shopid", "").toString())
                .params("qd_date",date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        journalNoModel = gson.fromJson(response.body(),JournalNoModel.class);
                        noadpter = new noRecyclerAdpter(journalNoModel.getRows());
                        rc_journalall_no.setAdapter(noadpter);
                        nogridLayoutManager = new GridLayoutManager(JournalAllActivity.this,4);
                        rc_journalall_no.setLayoutManager(nogridLayoutManager);
                    }
                });
    }
    /*
     * 统计
     * */
    private void count(){
        // Fetches the totals; only the first row of the reply is read, and its getQds and getWqds
        // values fill the two tab counters.
        OkGo.<String>post(Api.RIZHI_COUNT_API)
                .params("agent_code",preUtils.getParam(this, "shopid", "").toString())
                .params("qd_date",date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        countModel = gson.fromJson(response.body(),RizhiCountModel.class);
                        tv_ok_num.setText(countModel.getRows().get(0).getQds());
                        tv_no_num.setText(countModel.getRows().get(0).getWqds());
                    }
                });
    }
    /**
     * Both month methods take a View, which fits the signature of a layout onClick handler, and
     * only page the calendar.
     */
    public void toLastMonth(View view) {
        monthcalendar.toLastPager();
    }

    public void toNextMonth(View view) {
        monthcalendar.toNextPager();
    }  @Override
    public void onDestroy() {
        // Ends the EventBus registration made in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /*
    * 日志列表
    * */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon;
        private TextView tv_name,tv_rizhi,tv_dizhi,tv_time;
        private RecyclerView rc_img;
        private JournalModel.Rows mModel;
        public ViewHolder(View itemView) {
            super(itemView);

            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_rizhi = (TextView) itemView.findViewById(R.id.tv_rizhi);
            tv_dizhi = (TextView) itemView.findViewById(R.id.tv_dizhi);
            rc_img = (RecyclerView) itemView.findViewById(R.id.rc_img);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

        }

        /**
         * Only stores the row; refreshView must be called after it because it reads mModel alone.
         */
        void setItem(JournalModel.Rows model){
            mModel = model;
        }

        void refreshView(){
            // The avatar loads without the shared placeholder options, unlike the grid of staff
            // without a sign-in.
            Glide.with(JournalAllActivity.this).load(mModel.getWx_headimage()).into(img_icon);
            tv_name.setText(mModel.getTrack_man());
            tv_rizhi.setText(mModel.getTrack_content());
            tv_dizhi.setText(mModel.getTrack_address());
            tv_time.setText(mModel.getTrack_date());

            rc_img.setAdapter(null); // a recycled row may still show another log's photos
            // Photos are shown only when image_paths is not blank, but the list itself is built
            // from max_imagepaths.
            if(!mModel.getImage_paths().trim().equals("")){
                // split takes a regex, so the pipe is escaped; "a.jpg|b.jpg" gives two entries and
                // a string with no pipe gives one.
                String[] imgsrc = mModel.getMax_imagepaths().split("\\|");
                // A new list for each row keeps each nested adapter's data apart from the other
                // rows.
                imglist = new ArrayList<>();
                for (int i = 0 ; i < imgsrc.length; i++) {
                    imglist.add(imgsrc[i]);
                }

                imgadpter = new imgRecyclerAdpter(imglist);
                rc_img.setAdapter(imgadpter);
                // Four photo thumbnails per row.
                imggridLayoutManager = new GridLayoutManager(JournalAllActivity.this,4);
                rc_img.setLayoutManager(imggridLayoutManager);
            }
        }


    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Keeps the list it is given, not a copy, so rows that rizhi_more adds to journalModel's
         * list show up here.
         */
        private List<JournalModel.Rows> mlist;
        public RecyclerAdpter(List<JournalModel.Rows> list){
            this.mlist = list;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the item layout's root layout params from XML are
            // not applied.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rizhi_list,null));
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }
    /*
 * 日志未签到列表
 * */
    class noViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon;
        private TextView tv_name;
        private JournalNoModel.Rows mModel;
        public noViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        /**
         * Grid cell for a staff member without a sign-in; as with list rows, setItem must run
         * before refreshView.
         */
        void setItem(JournalNoModel.Rows model){
            mModel = model;
        }

        void refreshView(){

            // options shows the default avatar while the image loads.
            Glide.with(JournalAllActivity.this).load(mModel.getWx_headimage()).apply(options).into(img_icon);
            tv_name.setText(mModel.getYhxm());
        }


    }

    public class noRecyclerAdpter extends RecyclerView.Adapter<noViewHolder> {
        /**
         * Row list from the latest rizhi_no reply; a new reply replaces the whole adapter.
         */
        private List<JournalNoModel.Rows> mlist;
        public noRecyclerAdpter(List<JournalNoModel.Rows> list){
            this.mlist = list;
        }
        @Override
        public noViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new noViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rizhi_no,null));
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
    /*
    * 日志图片适配
    * */
    class imgViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon,img_delete;
        private String mModel;
        public imgViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
            // The delete button of this shared thumbnail layout is hidden because photos here are
            // view-only.
            img_delete.setVisibility(View.GONE);
        }

        void setItem(String model){
            mModel = model;
        }

        void refreshView(){
            // The stored path goes through ImagUtils.setProductImgUrl before Glide loads it.
            Glide.with(JournalAllActivity.this).load(ImagUtils.setProductImgUrl(mModel)).into(img_icon);
        }


    }

    public class imgRecyclerAdpter extends RecyclerView.Adapter<imgViewHolder> {
        private List<String> mlist;
        public imgRecyclerAdpter(List<String> list){
            this.mlist = list;
        }
        @Override
        public imgViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new imgViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_selectimg,null));
        }

        @Override
        public void onBindViewHolder(imgViewHolder viewHolder, int i) {
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
            // A listener is set on every bind; it copies all paths of this log into an array and
            // opens PictureParticularsActivity at the tapped index. Tapping the second of three
            // photos sends all three paths with index 1.
            viewHolder.img_icon.setOnClickListener((v) -> {
                String[] urls = new String[mlist.size()];
                for (int d = 0; d < mlist.size(); d++) {
                    urls[d] = mlist.get(d);
                }

                // intent and bundle are activity fields, overwritten on each tap.
                intent = new Intent();
                intent.setClass(JournalAllActivity.this, PictureParticularsActivity.class);
                bundle = new Bundle();
                bundle.putStringArray("img_url", urls);
                bundle.putInt("index", i);
                intent.putExtras(bundle);
                startActivity(intent);
                // Replaces the default activity transition with a fade.
                overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }
}
