/*
 * Shows a payment QR code for the agent and links to related payment screens. The code text is a
 * fixed base address plus query parameters: the agent code, a fixed agent_code value, the amount
 * currently shown in tv_money, and the current time in milliseconds. initData draws the code once.
 * When the set-amount screen returns a money value, onActivityResult updates tv_money and redraws
 * the code with the new amount.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.vondear.rxtools.view.RxQRCode;

public class CollectMoneyActivity extends MyActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;

    /**
     * Ends with & so that query parameters can be appended straight after it.
     */
    String url = "http://portal.example/mob/display?proname=weixin/login_mer.htm&";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_money;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // At this point the amount is whatever tv_money holds from the layout. The timestamp makes
        // each generated code text differ even when the amount is unchanged.
        RxQRCode.builder(url+"brand_name="+getAgent_Code()+"&agent_code=999999999&order_amount="+tv_money.getText().toString()+"&timestamp="+System.currentTimeMillis()).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(750).into(img_qrcode);//生成二维码图片，边长750像素
    }

    @OnClick({R.id.tv_send_client, R.id.stb_receiveqrcode,R.id.stb_amountlist,R.id.tv_setup_amount})
    @Override
    public void onClick(View view) {
        // Only the set-amount case uses this Intent. The other cases go through the base class's
        // startActivity(Class).
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.tv_send_client:
                startActivity(SelectClientActivity.class);
                break;
            case R.id.stb_amountlist:
                startActivity(AmountAnnalActivity.class);
                break;
            case R.id.stb_receiveqrcode:
                startActivity(ReceiveQrcodeActivity.class);
                break;
            case R.id.tv_setup_amount:
                intent.setClass(this,SetUpAmountActivity.class);
                intent.putExtra("type","增值服务");
                // onActivityResult matches 1002 to take back the chosen money value.
                startActivityForResult(intent,1002);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1002){
            if(data!=null){
                // The amount has to be set on tv_money before the rebuild, because the code text
                // reads the amount back from that view.
                tv_money.setText(data.getStringExtra("money"));
                RxQRCode.builder(url+"brand_name="+getAgent_Code()+"&agent_code=999999999&order_amount="+tv_money.getText().toString()+"&timestamp="+System.currentTimeMillis()).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(750).into(img_qrcode);//生成二维码图片，边长750像素
            }
        }
    }
}
