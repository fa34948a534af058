/*
 * Shows customer order rows from DingdanModel.Rows, each with contact details, source, follow-up
 * count and date, and a collapsible list of follow-up records. Each bind resets the row to
 * collapsed and calls setHideAdapter, which posts the order code to Api.GENDAN_LIST_API and, on
 * success, fills the row's nested RecyclerView with a HideDocumentaryListAdapter. Tapping the
 * expand bar toggles that list; tapping the row opens OrderDetailsNewActivity with the order code
 * unless the stored "yhjb" value names one of two worker roles.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CustomerDetailsListAdapter extends MyAdapter<DingdanModel.Rows> {
    /**
     * Shared by every row: each successful follow-up response replaces both fields, so they hold
     * the most recently handled one.
     */
    GendanModel gendanModel;
    HideDocumentaryListAdapter hideDocumentaryListAdapter;
    PreUtils  preUtils;

    public CustomerDetailsListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.img_open_colse)
        ImageView img_open_colse;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_gendan_name)
        TextView tv_gendan_name;
        @BindView(R.id.tv_tracknum)
        TextView tv_tracknum;
        @BindView(R.id.tv_trackdate)
        TextView tv_trackdate;
        @BindView(R.id.tv_hidetxt)
        TextView tv_hidetxt;
        @BindView(R.id.rc_hideview)
        RecyclerView rc_hideview;
        @BindView(R.id.ll_show_hide)
        LinearLayout ll_show_hide;
        @BindView(R.id.stb_top)
        SettingBar stb_top;

        ViewHolder() {
            super(R.layout.item_newcustomer_details_list);
        }

        @Override
        public void onBindView(final int position) {
            // The wx_headimage value is passed to GlideUtils unchanged.
            GlideUtils.loadImage(getContext(), getItem(position).getWx_headimage(), img_icon);
            tv_name.setText(getItem(position).getArr_man());
            tv_phone.setText(getItem(position).getArr_tel());
            tv_address.setText(getItem(position).getArr_address());
            if (getItem(position).getArr_address().equals("")) {
                tv_address.setText("暂无地址");
            }
            tv_type.setText(getItem(position).getOrder_src());
            // An empty order source shows "其他" (other).
            if (getItem(position).getOrder_src().equals("")) {
                tv_type.setText("其他");
            }
            tv_tracknum.setText(getItem(position).getTrack_num());
            // Only a follow-up count of exactly "0" hides the expand bar, so that row's follow-up
            // list can never be shown; any other string, empty included, keeps the bar visible.
            if (getItem(position).getTrack_num().equals("0")) {
                ll_show_hide.setVisibility(View.GONE);
            } else {
                ll_show_hide.setVisibility(View.VISIBLE);
            }
            // Recycled rows may arrive expanded, so each bind resets the label to "展开" (expand),
            // the arrow icon and the list to hidden.
            tv_hidetxt.setText("展开");
            img_open_colse.setImageResource(R.mipmap.gray_right);
            rc_hideview.setVisibility(View.GONE);
            tv_trackdate.setText(getItem(position).getZjlxsj());
            tv_gendan_name.setText("跟单人:" + getItem(position).getYwy());
            // A request is made on every bind, including a rebind of the same row after scrolling.
            setHideAdapter(rc_hideview, getItem(position).getOrder_code());
            stb_top.setLeftText("报备日期:"+getItem(position).getGroom_date());

            ll_show_hide.setOnClickListener(view -> {
                // The list's visibility is the only toggle state: GONE means collapsed, so a tap
                // expands with "收起" (collapse) and the open icon, and the next tap reverses it.
                if (rc_hideview.getVisibility() == View.GONE) {
                    tv_hidetxt.setText("收起");
                    img_open_colse.setImageResource(R.mipmap.icon_open);
                    rc_hideview.setVisibility(View.VISIBLE);
                } else {
                    tv_hidetxt.setText("展开");
                    img_open_colse.setImageResource(R.mipmap.gray_right);
                    rc_hideview.setVisibility(View.GONE);
                }
            });
            itemView.setOnClickListener(view -> {
                // Measuring and installation workers don't open the order details
                if(!preUtils.getParam(getContext(),"yhjb","").toString().equals("测量工")
                        && !preUtils.getParam(getContext(),"yhjb","").toString().equals("安装工")){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), OrderDetailsNewActivity.class);
                    Bundle bundle = new Bundle();
                    // The details screen receives only the order code, under the key "orderCode".
                    bundle.putString("orderCode", getItem(position).getOrder_code());
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }
    }

     /**
      * Posts the order code to Api.GENDAN_LIST_API, parses the body as GendanModel, and shows its
      * rows in rcView. Only success is handled, so after a failed request rcView stays empty.
      */
     private void setHideAdapter(RecyclerView rcView, String orderCode) {
        // A new token per call marks which request the view is waiting for: if a row is rebound
        // for another order before the first response arrives, the tag holds the newer token and
        // the older response is dropped at the check in onSuccess.
        final Object token = new Object();
        // Removing the adapter keeps a recycled row from showing the previous order's records
        // while the request is in flight.
        rcView.setAdapter(null);
        rcView.setTag(token);
        OkGo.<String>post(Api.GENDAN_LIST_API).params("ordercode", orderCode).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (rcView.getTag() != token) {
                    return;
                }

                Gson gson = new Gson();
                // The parsed model is kept in the shared field, and its rows then feed a fresh
                // adapter for this view.
                gendanModel = gson.fromJson(response.body(), GendanModel.class);
                hideDocumentaryListAdapter = new HideDocumentaryListAdapter(getContext());
                rcView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Recycled views keep their decorations, so add the divider only once
                if (rcView.getItemDecorationCount() == 0) {
                    // Orientation 1 is DividerItemDecoration.VERTICAL, which matches the vertical
                    // LinearLayoutManager set above.
                    rcView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
                }
                rcView.setAdapter(hideDocumentaryListAdapter);
                hideDocumentaryListAdapter.setData(gendanModel.getRows());
            }
        });
    }
}
