/*
 * Loads the shop's staff list from the server and shows it with sticky headers. Tapping a row
 * opens a confirm dialog, then posts that employee's name and phone to one of two server actions.
 * The intent's "type" chooses the action: 0 or 2 moves data held under an old phone to the chosen
 * employee and then deletes the old employee, while 1 assigns an order's follow-up to them.
 * initViews stores type, oldphone, ywyphone and order_code in fields, and the later network
 * callbacks read them.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.adapter.RecyclerViewAdapterWithHeader;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.PhoneModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.event.CustomerListEvent;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.greenrobot.eventbus.EventBus;

public class ZhuanyiActivity extends BaseActivity {
    Gson gson;
    /**
     * Filled by loadPhone. The click handler reads getRows().get(position), which relies on
     * adapter positions lining up with this row list.
     */
    PhoneModel phoneModel;
    private Intent intent;
    private Bundle bundle;
    private PreUtils preUtils;
    private String order_code;
    private Return aReturn;

    RecyclerViewAdapterWithHeader recyclerViewAdapterWithHeader;
    /**
     * top stickyheaders.
     */
    StickyHeadersItemDecoration topStickyHeadersItemDecoration;


    RecyclerView rc_phone;

  private   TextView tob_title;
    private ImageView back;
    /**
     * Set only in type 1 mode and sent as track_tel. In the other modes it stays empty.
     */
    String ywyphone="";
    @Override
    public void initViews() {
        setContentView(R.layout.activity_zhuanyi);
        rc_phone=findViewById(R.id.rc_phone);
        tob_title=findViewById(R.id.tob_title);
        back=findView(R.id.go_back);
        back.setVisibility(View.VISIBLE);

        intent=getIntent();
        bundle=intent.getExtras();
        // Bundle.getInt gives 0 for a missing key, so an intent without "type" takes the transfer
        // branch.
        type=bundle.getInt("type");
        if(type==0||type==2) {
            tob_title.setText("转移名下数据到");
            back.setVisibility(View.VISIBLE);
            // Only set for types 0 and 2. zhuanyi posts it as old_ywy_tel, and delete posts it as
            // lxfs.
            oldphone=bundle.getString("phone");
        }else {
            tob_title.setText("本店员工");
            ywyphone=bundle.getString("ywyphone");
            order_code=bundle.getString("order_code");
        }
    }
    private String oldphone;
    int type;

    @Override
    public void initData() {


        loadPhone();
    }

    @Override
    public void initListener() {

        setOnclick(back);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadPhone() {
        PostRequest<String> postRequest= OkGo.post(Api.PHONE_WORK_API);
        // Posts the shop id saved under "shopid", or an empty string if none was saved. The empty
        // boolean array fills OkGo's varargs replace flag with nothing, so the library default
        // applies.
        postRequest.params("qx_mob_dp",PreUtils.getParam(this,"shopid","").toString(),new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                gson=new Gson();
                phoneModel=gson.fromJson(response.body(),PhoneModel.class);

                // The layout manager and adapter are only created after the response arrives, so
                // the list stays empty until a successful reply.
                rc_phone.setLayoutManager(new LinearLayoutManager(ZhuanyiActivity.this));
                recyclerViewAdapterWithHeader = new RecyclerViewAdapterWithHeader(ZhuanyiActivity.this,phoneModel);

                recyclerViewAdapterWithHeader.setOnItemClickListener(new RecyclerViewAdapterWithHeader.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        final RxDialogSureCancel rxDialogSureCancel=new RxDialogSureCancel(ZhuanyiActivity.this);
                        rxDialogSureCancel.getTitleView().setText("提示");
                        rxDialogSureCancel.getContentView().setText("确定要将订单数据转移到该员工名下吗?");
                        // The cancel view gets the confirm label and runs the transfer, while the
                        // sure view gets the cancel label and only dismisses the dialog.
                        rxDialogSureCancel.getCancelView().setText("确定");
                        rxDialogSureCancel.getSureView().setText("取消");

                        rxDialogSureCancel.getSureView().setOnClickListener(view -> rxDialogSureCancel.cancel());
                        rxDialogSureCancel.getCancelView().setOnClickListener(v -> {
                            // Any type other than 1 calls zhuanyi. For example, type 2 falls to
                            // the final else and does the same as type 0.
                            if(type==0){
                               zhuanyi(phoneModel.getRows().get(position).getYhxm(),phoneModel.getRows().get(position).getLxfs());
                            }else if(type==1){
                                zhuanyigendan(phoneModel.getRows().get(position).getYhxm(),phoneModel.getRows().get(position).getLxfs());
                            }else {
                                zhuanyi(phoneModel.getRows().get(position).getYhxm(),phoneModel.getRows().get(position).getLxfs());
                            }
                            // The dialog is dismissed right after the request is queued, without
                            // waiting for the server reply.
                            rxDialogSureCancel.cancel();
                        });
                        rxDialogSureCancel.show();

                    }

                    @Override
                    public void onItemLongClick(int position, Object data) {

                    }
                });
                // The decoration is built from the adapter just created, so it is rebuilt and
                // added again whenever loadPhone succeeds.
                topStickyHeadersItemDecoration = new StickyHeadersBuilder()
                        .setAdapter(recyclerViewAdapterWithHeader)
                        .setRecyclerView(rc_phone)
                        .build();

                rc_phone.addItemDecoration(topStickyHeadersItemDecoration);
            }
        });
    }

    /**
     * Posts action "delete" with the old phone and the chosen employee. The name goes through
     * CharToolsUtil.Utf8URLencode first, while the phone is sent as is.
     */
    final void zhuanyi(String ywy,String ywy_tel) {


        PostRequest<String> postRequest= OkGo.post(Api.ZHUANYI_ORDER_API);
        postRequest.params("action","delete",new boolean[0]);
        postRequest.params("old_ywy_tel",oldphone,new boolean[0]);
        postRequest.params("ywy", CharToolsUtil.Utf8URLencode(ywy),new boolean[0]);
        postRequest.params("ywy_tel",ywy_tel,new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson=new Gson();
                aReturn=gson.fromJson(response.body(),Return.class);
                if(aReturn.getResult().equals("ok")){
                   // The dialog only calls zhuanyi when type is not 1, so from there a success
                   // leads to delete rather than finish.
                   if(type==1) {
                       finish();
                   }else {
                       delete();
                   }
                    Toast.makeText(ZhuanyiActivity.this, "转移成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ZhuanyiActivity.this, "转移失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts action "insert" for the order passed in the intent, with the chosen employee as ywy
     * and ywyphone as track_tel.
     */
    final void zhuanyigendan(String ywy,String ywy_tel) {

        PostRequest<String> postRequest= OkGo.post(Api.ZP_GENDAN_API);
        postRequest.params("action","insert",new boolean[0]);
        postRequest.params("order_code",order_code,new boolean[0]);
        postRequest.params("ywy", CharToolsUtil.Utf8URLencode(ywy),new boolean[0]);
        postRequest.params("ywy_tel",ywy_tel,new boolean[0]);
        postRequest.params("track_tel",ywyphone,new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson=new Gson();
                aReturn=gson.fromJson(response.body(),Return.class);
                if(aReturn.getResult().equals("ok")){
                    // Posts both the string "zhuanyi" and CustomerListEvent(-1, "") on the default
                    // EventBus before closing, for any subscribers of those events.
                    EventBus.getDefault().post("zhuanyi");
                    EventBus.getDefault().post(new CustomerListEvent(-1, ""));
                    finish();
                    Toast.makeText(ZhuanyiActivity.this, "转移成功", Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(ZhuanyiActivity.this, "转移失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Removes the employee whose contact is oldphone. It only runs after the transfer reported
     * "ok", so the data is moved before the employee is deleted.
     */
    private void delete() {//删除员工api

        PostRequest<String> postRequest=OkGo.post(Api.DELETE_USER_API);
        postRequest.params("action","delete",new boolean[0]);
        postRequest.params("lxfs",oldphone,new boolean[0]);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson=new Gson();
                aReturn=gson.fromJson(response.body(),Return.class);
                if(aReturn.getResult().equals("ok")){
                    // Sets the static Api.start_main to 1, then finishes every activity and opens
                    // NewMainActivity.
                    Api.start_main=1;
                    RxActivityTool.skipActivityAndFinishAll(ZhuanyiActivity.this, NewMainActivity.class);
                    Toast.makeText(ZhuanyiActivity.this,"该员工已删除",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ZhuanyiActivity.this,"操作发生异常",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
