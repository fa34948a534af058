/*
 * Lets the user buy more usage time and pay for it through WeChat. initData reads the remaining
 * days from shared preferences and shows them, showing the tv_jixu link only while time remains.
 * It then loads the price options into a three-column grid. Tapping an option marks it selected in
 * the adapter. The pay button takes the selected option's price and month count and requests an
 * order from the server. On an "ok" result, genPayReq builds a PayReq from the returned fields and
 * sends it through the WeChat API.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.ShouFeiModel;
import com.example.thecloudmanagement.model.WX_OrderModel;
import com.example.thecloudmanagement.newlyadded.adapter.AppPayAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.RxSPTool;

import org.greenrobot.eventbus.EventBus;

public class AppPaymentActivity extends MyActivity implements BaseAdapter.OnItemClickListener {
    @BindView(R.id.rc_paylist)
    RecyclerView rc_paylist;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_jixu)
    TextView tv_jixu;

    AppPayAdapter appPayAdapter;
    ShouFeiModel shouFeiModel;
    WX_OrderModel wxOrderModel;
    /**
     * Both pay and position are set from the adapter's selection on a pay click, and getWxOrder
     * reads them again, so they must be assigned before that request is built.
     */
    int pay = 0;
    int position = 0;
    /**
     * Read from the launching bundle; a value of 1 makes tv_jixu post "pay_login" on the event bus
     * before closing.
     */
    int type = 0;

    /**
     * Remaining days read from preferences; it stays -1 only until initData overwrites it.
     */
    int VDAYS = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_payment;
    }
    @Override
    protected void initView() {
        appPayAdapter = new AppPayAdapter(this);
        rc_paylist.setLayoutManager(new GridLayoutManager(this,3));
        appPayAdapter.setOnItemClickListener(this);
        rc_paylist.setAdapter(appPayAdapter);

    }
    @Override
    protected void initData() {

        type = getActivityBundle().getInt("type");

        VDAYS = RxSPTool.getInt(this,"VDAYS");
        tv_end_date.setText("您好，您的使用期限还有"+VDAYS+"天到期!");

        // The countdown text is always set first and then replaced when the days are 0 or fewer.
        // For example, 5 days keeps "还有5天" and shows tv_jixu, while 0 or -2 shows the expired text
        // and hides tv_jixu.
        if(VDAYS<=0){
            tv_end_date.setText("您好，您的使用期限已到期，请续费。");
        }
        if(VDAYS>0){
            tv_jixu.setVisibility(View.VISIBLE);
        }else {
            tv_jixu.setVisibility(View.GONE);
        }


        getshoufei();
    }
    @OnClick({R.id.tv_jixu,R.id.tv_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_jixu:
                if(type==1){
                    EventBus.getDefault().post("pay_login");
                }
                finish();
                break;
            case R.id.tv_pay:
                // The adapter returns -1 when no option has been chosen; in that case only a toast
                // appears and no order is requested.
                if(appPayAdapter.getPayPosition()==-1){
                    toast("您还没有选择");
                    return;
                }
                position = appPayAdapter.getPayPosition();
                pay = appPayAdapter.getData().get(position).getProduct_price();
                getWxOrder();
        }
    }
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        appPayAdapter.setItemSel(position);
    }
    private void getshoufei(){
        OkGo.<String>post(Api.PAY_MENU_API)
                .params("sjgn", CharToolsUtil.Utf8URLencode("CRM"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        shouFeiModel = gson.fromJson(response.body(),ShouFeiModel.class);
                        appPayAdapter.setData(shouFeiModel.getRows());
                    }
                });
    }

    private void getWxOrder(){
        // The price is sent multiplied by 100, so a price of 30 goes out as fee 3000. The month
        // count comes from the same selected option as the price.
        OkGo.<String>post(Api.GET_WX_DINGDAN)
                .params("fee",pay*100)
                .params("ip_address","192.168.0.1")
                .params("lxfs",getLXFS())
                .params("product","CRM")
                .params("month",appPayAdapter.getData().get(position).getBuy_month())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        wxOrderModel = gson.fromJson(response.body(),WX_OrderModel.class);
                        // Any result other than "ok", or a failed request handled in onError, ends
                        // with a toast and no payment request.
                        if(wxOrderModel.getResult().equals("ok")){
                            genPayReq();
                        }else{
                            Toast.makeText(AppPaymentActivity.this,"订单提交异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AppPaymentActivity.this,"服务器请求失败。。。",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void genPayReq() {
        // The app id comes from the order reply rather than a constant, so the API is created and
        // registered for each payment with whatever id the server returned.
        IWXAPI api = WXAPIFactory.createWXAPI(AppPaymentActivity.this, wxOrderModel.getAppid(), true); // 初始化微信api
        api.registerApp(wxOrderModel.getAppid()); // 注册appid

        PayReq request = new PayReq(); //调起微信的对象
        //******下面的参数是服务器端返回的
        request.appId = wxOrderModel.getAppid();            //appId
        request.partnerId = wxOrderModel.getPartnerid();    //商户号
        request.prepayId = wxOrderModel.getPrepayid();      //预支付交易会话ID
        request.packageValue = "Sign=WXPay";                //扩展字段
        request.nonceStr = wxOrderModel.getNoncestr();      //随机字符串
        request.timeStamp = wxOrderModel.getTimestamp();    //时间戳
        request.sign = wxOrderModel.getSign();              //签名


        // This only hands the request to WeChat; the payment result does not come back through
        // this method.
        api.sendReq(request);  //发送调起微信的请求
    }


}
