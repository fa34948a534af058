/*
 * Shows GhcListModel.Rows in a RecyclerView as item_gonghaichi cards, each with a date, source,
 * contact, address, last follow-up time and follow-up count. A card can expand a nested list of
 * follow-up records. onBindView resets the card to collapsed, wires the toggle, then calls
 * setHideAdapter. That method posts the row's order code and fills the nested RecyclerView from
 * the response through a HideDocumentaryListAdapter. Holders are recycled, so the nested list is
 * tagged with the order code and each response is checked against that tag before it is used.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.GhcListModel;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class GonghaichiAdapter extends MyAdapter<GhcListModel.Rows> {
    public GonghaichiAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public GonghaichiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Holder for one card. GonghaichiAdapter$ViewHolder_ViewBinding sets its fields and clears
     * them on unbind.
     */
    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_laiyuan)
        TextView tv_laiyuan;
        @BindView(R.id.tv_name_phone)
        TextView tv_name_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_hx)
        TextView tv_hx;
        @BindView(R.id.tv_trackdate)
        TextView tv_trackdate;
        @BindView(R.id.tv_tracknum)
        TextView tv_tracknum;

        @BindView(R.id.ll_show_hide)
        LinearLayout ll_show_hide;
        @BindView(R.id.rc_hideview)
        RecyclerView rc_hideview;
        @BindView(R.id.tv_hidetxt)
        TextView tv_hidetxt;
        @BindView(R.id.img_open_colse)
        ImageView img_open_colse;

        ViewHolder() {
            super(R.layout.item_gonghaichi);
        }

        @Override
        public void onBindView(int position) {
            tv_date.setText(getItem(position).getGroom_date());
            tv_laiyuan.setText(getItem(position).getOrder_src());
            // Name and phone share one view, separated by two spaces. For example, name A and
            // phone 123 give "A  123".
            tv_name_phone.setText(getItem(position).getArr_man()+"  "+getItem(position).getArr_tel());
            tv_address.setText(getItem(position).getArr_address());
            tv_trackdate.setText(getItem(position).getZjlxsj());
            tv_tracknum.setText(getItem(position).getGzcs());

            // A follow-up count of exactly "0" hides the toggle row, so the card cannot expand.
            // Any other string, including "00", shows it.
            if (getItem(position).getGzcs().equals("0")) {
                ll_show_hide.setVisibility(View.GONE);
            }else {
                ll_show_hide.setVisibility(View.VISIBLE);
            }
            // Reset to collapsed on every bind, because a recycled holder may still show the
            // expanded state of the row it held before.
            tv_hidetxt.setText("展开");
            img_open_colse.setImageResource(R.mipmap.gray_right);
            rc_hideview.setVisibility(View.GONE);
            // The toggle reads rc_hideview's current visibility instead of stored state, so the
            // text, the icon and the list flip together from the collapsed state set above.
            ll_show_hide.setOnClickListener(v -> {
                if (rc_hideview.getVisibility() == View.GONE) {
                    tv_hidetxt.setText("收起");
                    img_open_colse.setImageResource(R.mipmap.icon_open);
                    rc_hideview.setVisibility(View.VISIBLE);
                }else {
                    tv_hidetxt.setText("展开");
                    img_open_colse.setImageResource(R.mipmap.gray_right);
                    rc_hideview.setVisibility(View.GONE);
                }
            });
            // Called on every bind, whether or not the toggle row is visible, so each bind sends
            // one network request.
            setHideAdapter(rc_hideview,getItem(position).getOrder_code());
        }
    }
    //隐藏的查看跟单列表
    HideDocumentaryListAdapter hideDocumentaryListAdapter;
    GendanModel gendanModel;
    /**
     * Posts ordercode and, on success, parses the body into GendanModel and sets a new
     * HideDocumentaryListAdapter on rcView. Both fields are shared by all rows and hold only the
     * latest response. Nothing here handles failure, so rcView stays empty.
     */
    private void setHideAdapter(RecyclerView rcView,String ordercode) {
        // Detaching the adapter first keeps the previous row's records from showing while this
        // row's request is pending.
        rcView.setAdapter(null);
        // The tag, keyed by the rc_hideview id, records which order code this view currently
        // serves. onSuccess compares the response against it.
        rcView.setTag(R.id.rc_hideview, ordercode);
        OkGo.<String>post(Api.GENDAN_LIST_API)
                .params("ordercode",ordercode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // the view was rebound to another row after this request was sent
                        if (rcView.getTag(R.id.rc_hideview) != ordercode) {
                            return;
                        }
                        Gson gson = new Gson();
                        gendanModel = gson.fromJson(response.body(),GendanModel.class);
                        hideDocumentaryListAdapter = new HideDocumentaryListAdapter(getContext());
                        // A new LinearLayoutManager is set on each response, replacing any set by
                        // an earlier bind of this view.
                        rcView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // recycled views keep their divider, so add it only once
                        if (rcView.getItemDecorationCount() == 0) {
                            rcView.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
                        }
                        rcView.setAdapter(hideDocumentaryListAdapter);
                        hideDocumentaryListAdapter.setData(gendanModel.getRows());
                    }
                });
    }
}
