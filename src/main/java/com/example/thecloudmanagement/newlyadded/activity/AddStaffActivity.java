/*
 * A screen for inviting staff. It shows the shop name, renders a QR code of a link built from the
 * stored shop id, and lets the user share that same link through WxShareAndLoginUtils.WxUrlShare.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.WxShareAndLoginUtils;
import com.vondear.rxtools.view.RxQRCode;

public class AddStaffActivity extends MyActivity {

    @BindView(R.id.img_code)
    ImageView img_code;

    PreUtils preUtils;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void initView() {

        // The stored value is turned into text with toString. The "" default covers a missing key.
        tv_shop_name.setText(preUtils.getParam(this,"agent","").toString());


    }

    @Override
    protected void initData() {
                    // Draws a 600-pixel square QR image, opaque black on opaque white. The link is
                    // built the same way as the one shared in onClick, so scanning and sharing
                    // lead to the same address.
                    RxQRCode.builder(Api.WX_URL+preUtils.getParam(this,"shopid","")).   backColor(0xFFFFFFFF).
                            codeColor(0xFF000000).
                            codeSide(600)
                            .

                                    into(img_code);
    }


    @Override
    @OnClick({R.id.stb_addstaff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stb_addstaff:
                String wx_url= Api.WX_URL+preUtils.getParam(this,"shopid","");
                // The stored "name" value becomes the share title, with an empty description.
                WxShareAndLoginUtils.WxUrlShare(this,wx_url,preUtils.getParam(this,"name","").toString(),"",0);
                break;

        }
    }




}
