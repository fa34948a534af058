/*
 * Shows the orders returned for the agent's contact with srv_sts "0" and lets the user confirm
 * taking one. initData and the bus event "Refresh_order_djd" both show the loading state and call
 * getorder, which parses the reply into ShigongModel and shows either the empty state or a freshly
 * built adapter. Each row's button opens a confirm dialog whose sure button calls jiedan with that
 * row's id. When the reply reads "ok", jiedan reloads this list and posts "Refresh_order_dcl" and
 * a PushEvent to other subscribers. Requests are tagged with the fragment so they can be cancelled
 * when its views go away.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.ShigongModel;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.event.PushEvent;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DjdOederFragment extends MyFragment implements StatusAction {
    @BindView(R.id.rc_order)
    RecyclerView rc_order;

    /**
     * Replaced by a new instance on every load that returns rows.
     */
    RecyclerAdpter adpter;
    /**
     * Last parsed reply; its row list is the list the current adapter shows.
     */
    ShigongModel shigong_jie;
    GridLayoutManager gridLayoutManager;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_djd_oeder;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The loading state covers the list until getorder's callback switches to empty, complete
        // or error.
        showLoading();
        getorder();
    }
    /**
     * Receives every String posted on the bus; only the exact text "Refresh_order_djd" triggers a
     * reload, and all other strings are ignored.
     */
    @Subscribe
    @Override
    public void onEvent(String event) {
        if (event.equals("Refresh_order_djd")) {
            showLoading();
            getorder();
        }
    }
    /**
     * Tagging the request with this fragment lets onDestroyView drop it with cancelTag.
     */
    final void getorder() {
        OkGo.<String>post(Api.SHIGONG_JIEDAN_API)
                .tag(this)
                .params("agent_tel", getLXFS())
                .params("srv_sts", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        shigong_jie = gson.fromJson(response.body(), ShigongModel.class);
                        // With zero rows only the empty state is shown; otherwise the adapter and
                        // layout manager are both rebuilt, not updated in place.
                        if (shigong_jie.getRows().size() == 0) {
                            showEmpty();
                        } else {
                            adpter = new RecyclerAdpter(shigong_jie.getRows());
                            rc_order.setAdapter(adpter);
                            // A span count of 1 lays the grid out as a single-column list.
                            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                            rc_order.setLayoutManager(gridLayoutManager);
                            showComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry action repeats the same loading-then-fetch steps, so the user
                        // can retry as often as needed.
                        showError(v -> {
                            showLoading();
                            getorder();
                        });
                    }
                });
    }

    /**
     * An inner, non-static class, so the click handler can call the fragment's getActivity and
     * jiedan.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date;
        private ImageView img_type;
        private TextView tv_name_phone;
        private TextView tv_dizhi;
        private TextView tv_beizhu;
        private TextView tv_btn_type;
        private ShigongModel.Rows mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            img_type = itemView.findViewById(R.id.img_type);
            tv_name_phone = itemView.findViewById(R.id.tv_name_phone);
            tv_dizhi = itemView.findViewById(R.id.tv_dizhi);
            tv_beizhu = itemView.findViewById(R.id.tv_beizhu);
            tv_btn_type = itemView.findViewById(R.id.tv_btn_type);
            // The listener reads mModel at click time, so it acts on the row last bound to
            // this recycled holder, not the row bound when the holder was created.
            tv_btn_type.setOnClickListener(v -> {
                //是否确定接单?
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                rxDialogSureCancel.getTitleView().setText("提示");
                rxDialogSureCancel.getContentView().setText("是否确认接单？");
                rxDialogSureCancel.getCancelView().setText("取消");
                rxDialogSureCancel.getSureView().setText("确定");
                // The sure button sends the id of the row bound at that moment, then closes the
                // dialog; the outcome is reported later by a toast from jiedan.
                rxDialogSureCancel.getSureView().setOnClickListener(v1 -> {
                    jiedan(mModel.getId());
                    rxDialogSureCancel.cancel();
                });
                rxDialogSureCancel.getCancelView().setOnClickListener(v1 -> rxDialogSureCancel.cancel());
                rxDialogSureCancel.show();
            });
        }

        /**
         * Must be called before refreshView, which reads mModel; onBindViewHolder keeps this
         * order.
         */
        void setItem(ShigongModel.Rows model) {
            mModel = model;
        }

        void refreshView() {
            tv_date.setText(mModel.getSrv_yjdate());
            // Picks the icon for the three known service types; any other value sets no image
            // here.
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
            // Name and phone are joined by two spaces, so "A" and "123" show as "A  123".
            tv_name_phone.setText(mModel.getArr_man() + "  " + mModel.getArr_tel());
            tv_dizhi.setText(mModel.getArr_address());
            tv_beizhu.setText(mModel.getSrv_memo().trim());
        }
    }

    /**
     * Keeps the list it is given as its own field, so getItemCount and onBindViewHolder read that
     * same list.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<ShigongModel.Rows> mlist;

        public RecyclerAdpter(List<ShigongModel.Rows> list) {
            mlist = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_shigong, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Posts action "update" with the row id; a result field equal to "ok" counts as success.
     */
    private void jiedan(String id) {
        OkGo.<String>post(Api.JIEDAN_API)
                .tag(this)
                .params("action", "update")
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return mreturn = gson.fromJson(response.body(), Return.class);
                        // On success this list is reloaded from the server, and the two bus posts
                        // tell other subscribers to refresh.
                        if (mreturn.getResult().equals("ok")) {
                            showLoading();
                            getorder();
                            EventBus.getDefault().post("Refresh_order_dcl");
                            EventBus.getDefault().post(new
                                    PushEvent(""));
                            Toast.makeText(getActivity(), "接单成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "接单失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed connection only shows a toast; the list stays as it was.
                        Toast.makeText(getActivity(), "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Supplies the HintLayout bound from hl_status_hint to the StatusAction state methods used
     * above.
     */
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment before the views go, so no callback runs
        // against destroyed views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to onEvent after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
