/*
 * Loads the service tasks for the agent's phone number with service status "1" and lists them
 * through an inner adapter. Each row shows the date, a type icon, the contact, the address and the
 * memo. Every load builds a new adapter and layout manager, and the empty hint appears when no
 * rows come back. A row's button opens the screen that matches the task's type, using the
 * fragment's shared bundle field to pass extras. The string event "Refresh_order_dcl" reloads the
 * list, and the fragment leaves EventBus in onDestroy.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.ShigongModel;
import com.example.thecloudmanagement.newlyadded.activity.OrderSetImagesActivity;
import com.example.thecloudmanagement.newlyadded.activity.WanGongActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DclOrderFragment extends MyFragment implements StatusAction {


    @BindView(R.id.rc_order)
    RecyclerView rc_order;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    GridLayoutManager daigridLayoutManager;



    /**
     * Holds the last parsed response; the adapter keeps its own reference to the rows list.
     */
    ShigongModel shigongModel;

    daiRecyclerAdpter daiadpter;


    /**
     * Does nothing, because getdai sets the adapter and layout manager after each response.
     */
    @Override
    protected void initView() {



    }

    @Override
    protected void initData() {
        getdai();
    }

    /**
     * Only the exact string "Refresh_order_dcl" reloads the list; other string events are ignored.
     */
    @Subscribe
    @Override
    public void onEvent(String msg) {
        if (msg.equals("Refresh_order_dcl")) {
            getdai();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    final void getdai() {
        showLoading();
        OkGo.<String>post(Api.SHIGONG_DAI_API)
                .params("agent_tel", getLXFS())
                .params("srv_sts", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        shigongModel = gson.fromJson(response.body(), ShigongModel.class);
                        showComplete();
                        // A fresh adapter and layout manager on every load mean the list shows
                        // only the latest response.
                        daiadpter = new daiRecyclerAdpter(shigongModel.getRows());
                        rc_order.setAdapter(daiadpter);
                        daigridLayoutManager = new GridLayoutManager(getActivity(), 1);
                        rc_order.setLayoutManager(daigridLayoutManager);

                        // When the list is empty, showEmpty runs after showComplete, so the empty
                        // hint is what remains on screen.
                        if (shigongModel.getRows().size() == 0) {
                            showEmpty();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry runs the whole request again with the same parameters.
                        showError(v -> getdai());
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dcl_order;
    }


    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    /**
     * The holder keeps the bound row in mModel, so the click listener created once in the
     * constructor reads whichever row is bound when it is tapped.
     */
    class daiViewHolder extends RecyclerView.ViewHolder {
        private ShigongModel.Rows mModel;
        private TextView tv_date, tv_beizhu, tv_dizhi, tv_name_phone, tv_btn_type;
        private ImageView img_type;

        public daiViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            img_type = itemView.findViewById(R.id.img_type);

            tv_name_phone = itemView.findViewById(R.id.tv_name_phone);
            tv_dizhi = itemView.findViewById(R.id.tv_dizhi);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            tv_btn_type = itemView.findViewById(R.id.tv_btn_type);
            // The task type is read when the button is clicked; a type that matches no case does
            // nothing.
            tv_btn_type.setOnClickListener(v -> {
                switch (mModel.getSrv_type()) {
                    case "安装":
                        // A new Bundle is put in the shared field before each launch, so extras
                        // from an earlier tap are not carried over.
                        getFragment().bundle = new Bundle();
                        getFragment().bundle.putString("orderCode", mModel.getOrder_code());
                        getFragment().startActivitySet(WanGongActivity.class,getFragment().bundle);

                        break;
                    // A measurement task also passes the contact name, the phone and a screen
                    // title.
                    case "测量":
                        getFragment().bundle = new Bundle();
                        getFragment().bundle.putString("orderCode", mModel.getOrder_code());
                        getFragment().bundle.putString("name", mModel.getArr_man());
                        getFragment().bundle.putString("phone", mModel.getArr_tel());
                        getFragment().bundle.putString("title", "测量拍照");
                        getFragment().startActivitySet(OrderSetImagesActivity.class,getFragment().bundle);
                        break;
                    case "维修":
                        getFragment().toast("维修功能暂不可用");
                        break;
                }
            });

        }

        /**
         * Must be called before refreshView, and onBindViewHolder does it in that order.
         */
        void setItem(ShigongModel.Rows model) {
            this.mModel = model;
        }

        void refreshView() {

             tv_date.setText(mModel.getSrv_yjdate());

            switch (mModel.getSrv_type()) {
                case "测量":
                    img_type.setImageResource(R.mipmap.img_shigong_celiang);
                    break;
                case "安装":
                    img_type.setImageResource(R.mipmap.img_shigong_anzhuang);
                    break;
                case "维修":
                    img_type.setImageResource(R.mipmap.img_shigong_weixiu);
                    break;
            }
            // Name and phone are joined with two spaces.
            tv_name_phone.setText(mModel.getArr_man() + "  " + mModel.getArr_tel());
            tv_dizhi.setText(mModel.getArr_address());
            // The memo is trimmed before it is shown.
            tv_beizhu.setText(mModel.getSrv_memo().trim());
            tv_btn_type.setText(mModel.getSrv_type());
        }

        private DclOrderFragment getFragment() {
            return DclOrderFragment.this;
        }
    }

    /**
     * Stores the given list reference and reads it for the count and for binding.
     */
    public class daiRecyclerAdpter extends RecyclerView.Adapter<daiViewHolder> {
        private List<ShigongModel.Rows> mlist;

        public daiRecyclerAdpter(List<ShigongModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @NonNull
        @Override
        public daiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Passing the parent with attachToRoot set to false applies the parent's layout params
            // and leaves attaching to RecyclerView.
            return new daiViewHolder(LayoutInflater.from(DclOrderFragment.this.getContext()).inflate(R.layout.item_shigong, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull daiViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }


}
