/*
 * Assigns a worker to an order and picks the expected date and time for the job. Extras supply the
 * order code, the job type and the customer's name, phone and address; the type sets the labels
 * and the title. initData builds the date and time pickers and calls getCeliang, which loads the
 * worker list into a one-column RecyclerView. Tapping a row records its index in mPosition. tv_ok
 * then passes the order, the chosen date and time and the selected worker's name, phone and head
 * image to Celiang_okActivity. A String event "xiugai" on EventBus closes this screen.
 */
package com.example.thecloudmanagement.activity;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.CeliangModel;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CeliangActivity extends BaseActivity {
    /**
     * Holds the last worker list from getCeliang. tv_ok reads its rows at mPosition, and rows can
     * only be tapped after this list has loaded.
     */
    private CeliangModel celiangModel;


    private TextView tob_title;
    private ImageView back;
    private Bundle bundle;
    private Intent intent;
    private PreUtils preUtils;
    private RecyclerAdpter adpter;

    private TextView tv_ok;
    private RelativeLayout rl_date, rl_time;
    private TextView tv_date, tv_time;
    private RecyclerView rc_celiang;
    private TextView tv_name_phone, tv_dizhi;
    private TimePickerView pvTime_date, pvTime_time;

    private String type, order_code;
    private Gson gson;
    private GridLayoutManager gridLayoutManager;
    /**
     * -1 means no worker is chosen, and tv_ok refuses to continue in that state. Otherwise it is
     * an index into celiangModel's rows.
     */
    private int mPosition = -1;
    private TextView tv_lab1, tv_lab2;
    private TextView tv_zuotian, tv_mingtian;
    /**
     * Offset in days from today, changed one step per tap on tv_zuotian or tv_mingtian. It has no
     * bounds and ignores any date chosen in the date picker.
     */
    private int day=0;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_celiang);
        EventBus.getDefault().register(this);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        tv_ok = findView(R.id.tv_ok);
        rl_date = findView(R.id.rl_date);
        rl_time = findView(R.id.rl_time);
        tv_date = findView(R.id.tv_date);
        tv_time = findView(R.id.tv_time);
        rc_celiang = findView(R.id.rc_celiang);
        tv_name_phone = findView(R.id.tv_name_phone);
        tv_dizhi = findView(R.id.tv_dizhi);
        tv_lab1 = findView(R.id.tv_lab1);
        tv_lab2 = findView(R.id.tv_lab2);
        tv_zuotian = findView(R.id.tv_zuotian);
        tv_mingtian = findView(R.id.tv_mingtian);
        intent = getIntent();
        bundle = intent.getExtras();
        /**
         * type为celiang、anzhuang、sheji、weixiu
         */
        order_code = bundle.getString("order_code");
        type = bundle.getString("type");

        // Date and time start at the current moment, so tv_ok can be used without opening either
        // picker.
        tv_date.setText(TimeUtils.getNowTime());
        tv_time.setText(TimeUtils.getTime());

        tv_name_phone.setText(bundle.getString("name") + "  " + bundle.getString("phone"));
        tv_dizhi.setText(bundle.getString("dizhi"));

        tob_title.setText("指派测量工");
        back.setVisibility(View.VISIBLE);

        // Each of the four known types sets its own labels and title. Any other type keeps the
        // title set above and the layout's default labels.
        if (type.equals("celiang")) {
            tv_lab1.setText("预计测量日期");
            tv_lab2.setText("预计测量时间");
            tob_title.setText("指派测量工");
        } else if (type.equals("weixiu")) {
            tv_lab1.setText("预计维修日期");
            tv_lab2.setText("预计维修时间");
            tob_title.setText("指派维修工");
        } else if (type.equals("anzhuang")) {
            tv_lab1.setText("预计安装日期");
            tv_lab2.setText("预计安装时间");
            tob_title.setText("指派安装工");
        } else if (type.equals("sheji")) {
            tv_lab1.setText("预计设计日期");
            tv_lab2.setText("预计设计时间");
            tob_title.setText("指派设计师");
        }


    }

    @Subscribe
    public void onEvent(String str) {
        // Every String posted on EventBus reaches this method, and only "xiugai" closes the
        // screen.
        if (str.equals("xiugai")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Only the year, month and day are set, so startDate keeps the current time of day. The
        // date picker therefore starts at today, and endDate allows up to the same day three years
        // later.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        //endDate表示结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR) + 3, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        // The field options is initialised when the activity is constructed, so it is ready here.
        // Every row's Glide load in refreshView shares this placeholder.
        options.placeholder(R.mipmap.img_user_moren);
        pvTime_date = new TimePickerBuilder(this, (date, v) -> {
            tv_date.setText(TimeUtils.gettime(date));

        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)//是否显示为对话框样式
                .setRangDate(startDate, endDate)
                .build();

        pvTime_time = new TimePickerBuilder(this, (date, v) -> {
            tv_time.setText(TimeUtils.gettime_hhmm(date));

        })

                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(false)//是否显示为对话框样式
                .setRangDate(startDate, endDate)
                .build();

        // The list is requested once, for today's date, and is not reloaded when the chosen date
        // changes.
        getCeliang();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(rl_time);
        setOnclick(rl_date);
        setOnclick(tv_ok);
        setOnclick(tv_zuotian);
        setOnclick(tv_mingtian);

    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_date:
                pvTime_date.show();
                break;
            case R.id.rl_time:
                pvTime_time.show();
                break;
            case R.id.tv_zuotian:
                // Each tap moves one day from today's offset, not from the shown date. For
                // example, two taps on tv_mingtian and one on tv_zuotian leave day at 1, so
                // tomorrow's date is shown.
                day=day-1;
                tv_date.setText(TimeUtils.getDateAfter(day));
                break;
            case R.id.tv_mingtian:
                day=day+1;
                tv_date.setText(TimeUtils.getDateAfter(day));
                break;

            case R.id.tv_ok:
                // Without a selected row there is no worker to hand on, so the user is asked to
                // choose one first.
                if (mPosition == -1) {
                    Toast.makeText(this, "请选择员工", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent();
                intent.setClass(this, Celiang_okActivity.class);
                bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("name_phone", tv_name_phone.getText().toString());
                bundle.putString("dizhi", tv_dizhi.getText().toString());
                bundle.putString("date", tv_date.getText().toString());
                bundle.putString("time", tv_time.getText().toString());
                bundle.putString("order_code", order_code);
                // The worker's name, phone and head image are copied from the row at mPosition in
                // the list loaded by getCeliang.
                bundle.putString("celiang_name", celiangModel.getRows().get(mPosition).getYhxm());
                bundle.putString("celiang_phone", celiangModel.getRows().get(mPosition).getLxfs());
                bundle.putString("celiang_headimage", celiangModel.getRows().get(mPosition).getWx_headimage());
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }


    RequestOptions options = new RequestOptions();

    private void getCeliang() {
        // The agent_code comes from the "qxck" preference, not "shopid", and yjcl_date is always
        // today's date.
        OkGo.<String>post(Api.GET_CELIANG_API)
                .params("agent_code", preUtils.getParam(this, "qxck", "").toString())
                .params("yjcl_date", TimeUtils.getNowTime())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        celiangModel = gson.fromJson(response.body(), CeliangModel.class);
                        // Each reply builds a new adapter, so any earlier selection highlight is
                        // lost. mPosition keeps its old index.
                        adpter = new RecyclerAdpter(celiangModel.getRows());
                        rc_celiang.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(CeliangActivity.this, 1);
                        rc_celiang.setLayoutManager(gridLayoutManager);

                    }
                });

    }

    /**
     * Shows one row per worker and marks the single selected row. selPosition drives the icons,
     * while the outer mPosition is what tv_ok reads.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<CeliangModel.Rows> mlist;
        private int selPosition = -1;

        public RecyclerAdpter(List<CeliangModel.Rows> list) {
            mlist = list;
        }

        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_celiang, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder ov, int i) {
            CeliangModel.Rows mModel = mlist.get(i);
            ov.setItem(mModel);
            ov.refreshView();
            // The listener captures the position from this bind, and setItemSel redraws every row
            // so that only the tapped row shows img_celiang_select.
            ov.itemView.setOnClickListener(v -> setItemSel(i));

            //测量工
            if (selPosition == i) {
                ov.img_select.setImageResource(R.mipmap.img_celiang_select);
            } else {
                ov.img_select.setImageResource(R.mipmap.img_celiang_no);
            }
        }

        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Both the adapter's and the activity's index are updated together, then every row is
         * rebound to refresh the icons.
         */
        public void setItemSel(int position) {
            selPosition = position;
            mPosition = position;
            notifyDataSetChanged();
        }

    }

    /**
     * Keeps one row's views and the worker model they show. setItem must run before refreshView,
     * because refreshView reads mModel.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private CeliangModel.Rows mModel;
        private ImageView img_icon;
        private TextView tv_name, tv_phone, tv_count;
        private ImageView img_select;

        public ViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_count = view.findViewById(R.id.tv_count);
            img_select = view.findViewById(R.id.img_select);

        }

        void setItem(CeliangModel.Rows mModel) {
            this.mModel = mModel;
        }

        void refreshView() {
            // The head image loads through Glide with the activity's shared options, so the
            // placeholder shows until it arrives.
            Glide.with(CeliangActivity.this).load(mModel.getWx_headimage()).apply(options).into(img_icon);
            tv_name.setText(mModel.getYhxm());
            tv_phone.setText(mModel.getLxfs());
            tv_count.setText(mModel.getTotal_clnum());
        }


    }
}
