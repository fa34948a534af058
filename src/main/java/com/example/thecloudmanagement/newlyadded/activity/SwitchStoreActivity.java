/*
 * Lists the shops available to the user and offers a way to add a new one. initView attaches a
 * StoreListAdapter to the RecyclerView. getshopall later fills that adapter from the shop-list
 * response. The new-shop entry opens NewShop_phoneActivity, but only for users whose getYhjb()
 * value is "老板".
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.NewShop_phoneActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.ShopAllModel;
import com.example.thecloudmanagement.newlyadded.adapter.StoreListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SwitchStoreActivity extends MyActivity {
    @BindView(R.id.rc_storelist)
    RecyclerView rc_storelist;
    StoreListAdapter storeListAdapter;
    ShopAllModel shopAllModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_store;
    }

    @Override
    protected void initView() {
        // The adapter starts empty; rows arrive only when the shop-list request succeeds.
        storeListAdapter = new StoreListAdapter(this);
        rc_storelist.setLayoutManager(new LinearLayoutManager(this));
        rc_storelist.setAdapter(storeListAdapter);
    }

    @Override
    protected void initData() {

        getshopall();

    }

    private void getshopall(){

        OkGo.<String>post(Api.SHOP_ALL_API)
                .params("qx_mob_dp", PreUtils.getParam(getActivity(), "qxck", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        shopAllModel = gson.fromJson(response.body(), ShopAllModel.class);
                        // The parsed rows are handed straight to the adapter to display.
                        storeListAdapter.setData(shopAllModel.getRows());
                    }
                });
    }

    @Override
    @OnClick({R.id.ll_new_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new_shop:
                // Any role other than "老板" gets a toast and stays on this screen.
                if (!getYhjb().equals("老板")) {
                    toast("你没有权限！");
                    return;
                }
                startActivity(NewShop_phoneActivity.class);
                break;
        }
    }

}
