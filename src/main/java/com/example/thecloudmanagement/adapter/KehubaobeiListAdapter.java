/*
 * Shows order records (DingdanModel.Rows) as rows with customer details, order source, follow-up
 * count and date, plus a collapsible nested list of follow-up records. onBindView fills a row,
 * resets it to the collapsed state and calls setHideAdapter. setHideAdapter posts the order code
 * with OkGo, parses the JSON reply into GendanModel and installs a HideDocumentaryListAdapter in
 * the row's nested RecyclerView. Clicking ll_show_hide shows or hides that nested list. num,
 * options, gendanModel and hideDocumentaryListAdapter are single adapter-wide fields that every
 * row overwrites as it binds or as its reply arrives.
 */
package com.example.thecloudmanagement.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.newlyadded.adapter.HideDocumentaryListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Random;

public class KehubaobeiListAdapter extends MyAdapter<DingdanModel.Rows> {
    /**
     * Twenty avatar drawables used only as placeholders; valid indexes are 0 to 19.
     */
    static Integer[] TEST_DATAS = new Integer[]{  R.mipmap.avatar_sample1, R.mipmap.avatar_sample2, R.mipmap.avatar_sample3,
            R.mipmap.avatar_sample4, R.mipmap.avatar_sample5, R.mipmap.avatar_sample6, R.mipmap.avatar_sample7,
            R.mipmap.avatar_sample8, R.mipmap.avatar_sample9, R.mipmap.avatar_sample10,
            R.mipmap.avatar_sample11, R.mipmap.avatar_sample12, R.mipmap.avatar_sample13, R.mipmap.avatar_sample14,
            R.mipmap.avatar_sample15, R.mipmap.avatar_sample16, R.mipmap.avatar_sample17,
            R.mipmap.avatar_sample18, R.mipmap.avatar_sample19, R.mipmap.avatar_sample20};
    /**
     * With min 0 and max 20, nextInt(20) yields 0 to 19, and % 21 leaves that unchanged, so for
     * example 19 stays 19 and is a valid TEST_DATAS index.
     */
    int min = 0;
    int max = 20;
    Random random = new Random();
    int num;
    /**
     * One RequestOptions shared by all rows; each bind overwrites its placeholder just before
     * handing it to Glide.
     */
    RequestOptions options = new RequestOptions();
    /**
     * Holds only the most recently parsed reply, from whichever row's request finished last.
     */
    GendanModel gendanModel;
    HideDocumentaryListAdapter hideDocumentaryListAdapter;
    PreUtils preUtils;
    public KehubaobeiListAdapter( Context context) {
        super(context);
    }

    @NonNull
    @Override
    public KehubaobeiListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new KehubaobeiListAdapter.ViewHolder();
    }
    /**
     * Starts an asynchronous load of the follow-up list for orderCode into rcView; rcView stays
     * empty until a reply arrives, and it stays empty if the request fails, because only onSuccess
     * is handled.
     */
    private void setHideAdapter(RecyclerView rcView,String orderCode) {
        // A new object per call, compared by identity, so each request can tell whether it is
        // still the latest one for this view.
        Object token = new Object();
        // Removes the previous order's list, so a recycled row does not show another order's
        // follow-ups while its own request is pending.
        rcView.setAdapter(null);
        rcView.setTag(token);
        OkGo.<String>post(Api.GENDAN_LIST_API).params("ordercode",orderCode).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the row was bound again after this request started, the tag now holds a newer
                // token and this stale reply is dropped.
                if (rcView.getTag() != token) {
                    return;
                }
                Gson gson=new Gson();
                gendanModel=  gson.fromJson(response.body(),GendanModel.class);
                hideDocumentaryListAdapter=new HideDocumentaryListAdapter(getContext());
                rcView.setLayoutManager( new LinearLayoutManager(getContext()));
                // The same recycled RecyclerView receives a reply on every bind, so a divider is
                // added only once instead of stacking.
                if (rcView.getItemDecorationCount() == 0) {
                    rcView.addItemDecoration( new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                }
                rcView.setAdapter(hideDocumentaryListAdapter);
                hideDocumentaryListAdapter.setData(gendanModel.getRows());

            }
        });
    }

    /**
     * Row holder inflated from item_kehubaobei; the fields are filled by the generated binding
     * class.
     */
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
            super(R.layout.item_kehubaobei);
        }


        @Override
            public void onBindView(int position) {
            // random placeholder avatar
            num = random.nextInt(max)%(max-min+1) + min;
            // The placeholder picked here is what img_icon shows, since the load below has no real
            // image to fetch.
            options.placeholder(TEST_DATAS[num]);
            Glide.with(getContext()).load("").apply(options).into(img_icon);
            tv_name.setText(getItem(position).getArr_man());
            tv_phone.setText(getItem(position).getArr_tel());
            tv_address.setText(getItem(position).getArr_address());
            // An empty address is replaced by the text "no address yet".
            if (getItem(position).getArr_address().equals("")){
                tv_address.setText("暂无地址");
            }

            tv_type.setText(getItem(position).getOrder_src().trim());
            // An empty order source is shown as "other".
            if (getItem(position).getOrder_src().equals("")){
                tv_type.setText("其他");
            }

            tv_tracknum.setText(getItem(position).getTrack_num());
            // The count is compared as the string "0"; with no follow-ups the expand control is
            // hidden.
            if (getItem(position).getTrack_num().equals("0")){
                ll_show_hide.setVisibility(View.GONE);
            }else {
                ll_show_hide.setVisibility(View.VISIBLE);
            }
            // Every bind resets the row to collapsed ("expand" label, right arrow, list hidden),
            // because a recycled holder may still be expanded from another row.
            tv_hidetxt.setText("展开");
            img_open_colse.setImageResource(R.mipmap.gray_right);
            rc_hideview.setVisibility(View.GONE);
            tv_trackdate.setText(getItem(position).getZjlxsj());
            // The follow-up person's name follows the prefix "Follow-up person:".
            tv_gendan_name.setText("跟单人:"+getItem(position).getYwy());
            // The follow-up list for this order is requested on every bind, and rc_hideview is
            // filled when the reply comes, unless the row was bound again meanwhile.
            setHideAdapter(rc_hideview,getItem(position).getOrder_code());
            // The report date appears as the left text of the top bar.
            stb_top.setLeftText("报备日期:"+getItem(position).getGroom_date());
                // The listener is replaced on each bind and acts on the current visibility, so
                // each click flips between "collapse" with the open icon and "expand" with the
                // right arrow.
                ll_show_hide.setOnClickListener(view -> {
                        if (rc_hideview.getVisibility()==View.GONE){
                            tv_hidetxt.setText("收起");
                            img_open_colse.setImageResource(R.mipmap.icon_open);
                            rc_hideview.setVisibility(View.VISIBLE);
                        }else {
                            tv_hidetxt.setText("展开");
                            img_open_colse.setImageResource(R.mipmap.gray_right);
                            rc_hideview.setVisibility(View.GONE);
                        }
                });
            }
    }
}
