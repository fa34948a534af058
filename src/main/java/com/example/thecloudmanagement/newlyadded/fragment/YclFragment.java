/*
 * Shows one list of service orders for the current agent. initData and a "Refresh_order_ycl" event
 * both call getyi, which posts the agent's contact number and a fixed srv_sts of "2" to
 * Api.SHIGONG_YI_API. It parses the reply into a ShigongModel and hands its rows to a new
 * okRecyclerAdpter in a single column. The loading, complete, empty and error states are drawn on
 * the HintLayout that getHintLayout returns. Each row's okViewHolder fills its views in
 * refreshView and, when tapped, opens a screen chosen by the row's srv_type.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.Img_VideoActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.ShigongModel;
import com.example.thecloudmanagement.newlyadded.activity.SeePhotoActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YclFragment extends MyFragment implements StatusAction{
    @BindView(R.id.rc_order)
    RecyclerView rc_order;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    /**
     * Replaced by a new adapter on each successful load, so it wraps the rows list from the latest
     * reply.
     */
    okRecyclerAdpter okadpter;
    ShigongModel shigongModel;
    GridLayoutManager okgridLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ycl;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Loads once when the fragment's data is initialised. In this class, later reloads come
        // only from onEvent or the error retry.
        getyi();
    }

    @Subscribe
    @Override
    public void onEvent(String event) {
        // Any other event string is ignored. The sender must post exactly this text for the list
        // to reload.
        if (event.equals("Refresh_order_ycl")) {
            getyi();
        }
    }

    final void getyi() {
        // Shows the loading state before the request, so it stays up until onSuccess or onError
        // replaces it.
        showLoading();
        // Posts the agent's contact number as agent_tel and the fixed status "2". The
        // StringCallback below handles the reply.
        OkGo.<String>post(Api.SHIGONG_YI_API)
                .params("agent_tel", getLXFS())
                .params("srv_sts", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Clears the loading state first. If the rows turn out to be empty,
                        // showEmpty further down replaces it.
                        showComplete();
                        shigongModel = gson.fromJson(response.body(), ShigongModel.class);
                        // A new adapter and layout manager are built on every success instead of
                        // updating the old ones, so a refresh discards the previous adapter and
                        // its list.
                        okadpter = new okRecyclerAdpter(shigongModel.getRows());
                        rc_order.setAdapter(okadpter);
                        // A span count of 1 makes the grid act as a single-column vertical list.
                        okgridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rc_order.setLayoutManager(okgridLayoutManager);
                        // With zero rows the adapter is still set, but the empty state is shown
                        // over it.
                        if (shigongModel.getRows().size() == 0) {
                            showEmpty();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry action runs the whole request again, including showLoading, so
                        // repeated failures switch between the loading and error states.
                        showError(v->{
                            getyi();
                        });
                    }
                });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    //    滚动容器适配器
    public class okRecyclerAdpter extends RecyclerView.Adapter<okViewHolder> {

        /**
         * Holds the list that getyi passes in, unchanged. getItemCount and onBindViewHolder read
         * it directly, so it must not be null.
         */
        private List<ShigongModel.Rows> mlist;

        public okRecyclerAdpter(List<ShigongModel.Rows> mlist) {
            super();
            this.mlist = mlist;
        }

        @Override
        public okViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates item_shigong with attachToRoot set to false, because RecyclerView attaches
            // the row view itself.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_shigong, viewGroup, false);
            return new okViewHolder(v);
        }

        @Override
        public void onBindViewHolder(okViewHolder holder, int i) {
            // The model is set before refreshView because both refreshView and the click listener
            // read mModel.
            holder.setItem(mlist.get(i));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    //    生成适配器视图
    class okViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_type;
        private TextView tv_date, tv_name_phone, tv_dizhi, tv_beizhu, tv_btn_type, tv_yu, tv_date_type, tv_time;
        private LinearLayout ll_time;
        /**
         * Row set by setItem. The click listener built in the constructor reads it when tapped, so
         * it acts on whichever row the holder is showing at that moment.
         */
        private ShigongModel.Rows mModel;

        public okViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            img_type = view.findViewById(R.id.img_type);
            tv_name_phone = view.findViewById(R.id.tv_name_phone);
            tv_dizhi = view.findViewById(R.id.tv_dizhi);
            tv_beizhu = view.findViewById(R.id.tv_beizhu);
            tv_btn_type = view.findViewById(R.id.tv_btn_type);
            ll_time = view.findViewById(R.id.ll_time);
            tv_yu = view.findViewById(R.id.tv_yu);
            tv_date_type = view.findViewById(R.id.tv_date_type);
            tv_time = view.findViewById(R.id.tv_time);
            // Chooses the target by srv_type. "安装" passes only the order code to
            // Img_VideoActivity. "测量" also passes contact, address, date, memo and a type of
            // "测量完工" to SeePhotoActivity. "维修" only shows a toast, and any other value does
            // nothing.
            view.setOnClickListener(v -> {
                switch (mModel.getSrv_type()) {
                    case "安装":
                        bundle = new Bundle();
                        bundle.putString("orderCode", mModel.getOrder_code());
                        startActivitySet(Img_VideoActivity.class, bundle);
                        break;
                    case "测量":
                        bundle = new Bundle();
                        bundle.putString("orderCode", mModel.getOrder_code());
                        // Name and phone are joined with two spaces, the same text refreshView
                        // puts in tv_name_phone.
                        bundle.putString("name_phone", mModel.getArr_man() + "  " + mModel.getArr_tel());
                        bundle.putString("address", mModel.getArr_address());
                        bundle.putString("date", mModel.getSrv_sjdate());
                        bundle.putString("model", mModel.getSrv_memo());
                        bundle.putString("type", "测量完工");
                        startActivitySet(SeePhotoActivity.class, bundle);
                        break;
                    case "维修":
                        toast("维修功能暂不可用");
                        break;
                    default:
                        break;
                }
            });
            // These settings are the same for every row, so they are applied once per holder
            // rather than on each refreshView.
            tv_yu.setText("实");
            ll_time.setVisibility(View.VISIBLE);
            tv_date_type.setText("实际维修时间:");
            // tv_btn_type stays hidden even though refreshView still writes srv_type into it.
            tv_btn_type.setVisibility(View.GONE);
        }

        void setItem(ShigongModel.Rows model) {
            this.mModel = model;
        }

        void refreshView() {
            // A srv_type outside the three cases leaves img_type unchanged, so a recycled holder
            // keeps the previous row's icon.
            switch (mModel.getSrv_type()) {
                case "测量":
                    img_type.setImageResource(R.mipmap.img_shigong_celiang);
                    break;
                case "维修":
                    img_type.setImageResource(R.mipmap.img_shigong_weixiu);
                    break;
                case "安装":
                    img_type.setImageResource(R.mipmap.img_shigong_anzhuang);
                    break;
            }
            tv_time.setText(mModel.getSrv_yjrq());
            tv_date.setText(mModel.getSrv_sjdate());
            tv_name_phone.setText(mModel.getArr_man() + "  " + mModel.getArr_tel());
            tv_dizhi.setText(mModel.getArr_address());
            // The memo is trimmed before display, so leading and trailing whitespace in the reply
            // is not shown.
            tv_beizhu.setText(mModel.getSrv_memo().trim());
            tv_btn_type.setText(mModel.getSrv_type());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus so onEvent is no longer delivered once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
