/*
 * Shows a printable label preview for one product, with the shop name and avatar, product details
 * from the launch extras, and a QR code image whose URL the server returns. Printing snapshots the
 * preview layout into a bitmap and scales it. It then asks for a copy count between 1 and 9 and
 * hands both to PrintfManager. The printer connection is opened in initData, and the menu button
 * leads to the Bluetooth printer list. The count field is shared between the dialog's buttons and
 * the print call.
 */
package com.example.thecloudmanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.printf.Manaer.PrintfManager;
import com.example.thecloudmanagement.utils.CircleImageView;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class QRCode_PrintActivity extends BaseActivity {
    private TextView menu_txt;
    private ImageView back;
    private CircleImageView img_icon;
    private TextView tv_shopname;
    private TextView tob_title;
    private Context context;

    private Button btn_print;
    private LinearLayout ll_img;
    private TextView tv_name;
    private TextView tv_type;
    private TextView tv_size;
    private TextView tv_money;
    private Bundle bundle;
    private Intent intent;
    private Return aReturn;
    private Gson gson;
    private ImageView img_qrcode;
    private Bitmap bitmap;
    private PrintfManager printfManager;
    QMUITipDialog tipDialog;
    /**
     * Copy count for the next print, kept between 1 and 9 by the dialog's buttons and reset to 1
     * after each print.
     */
    private int count=1;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_qrcode__print);
        context = this;
        btn_print = findView(R.id.btn_print);
        ll_img = findView(R.id.ll_img);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);
        img_icon = findView(R.id.img_icon);
        img_qrcode = findView(R.id.img_qrcode);
        tv_shopname = findView(R.id.tv_shopname);
        tob_title = findView(R.id.tob_title);
        tv_name = findView(R.id.tv_name);
        tv_type = findView(R.id.tv_type);
        tv_size = findView(R.id.tv_size);
        tv_money = findView(R.id.tv_money);
        menu_txt.setText("蓝牙");
        tob_title.setText("预览");
        back.setVisibility(View.VISIBLE);
        intent = getIntent();
        bundle = intent.getExtras();
    }

    @Override
    public void initData() {
        // Obtained in initData and connected right away, so a print issued later uses the default
        // connection.
        printfManager = PrintfManager.getInstance(context);
        printfManager.defaultConnection();
        //定义tipDialog
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        // The shop name, shop id and avatar URL are read from saved preferences under "agent",
        // "shopid" and "AGENT_HEADIMAGE".
        tv_shopname.setText(preUtils.getParam(this,"agent","").toString());
        tv_name.setText("名称:"+bundle.getString("name"));
        tv_type.setText("型号:"+bundle.getString("type"));
        tv_size.setText("规格:"+bundle.getString("size"));
        tv_money.setText(bundle.getString("money"));
        img_icon.setBorderWidth(2);
        img_icon.setBorderColor(Color.BLACK);
        Glide.with(this).load(preUtils.getParam(this,"AGENT_HEADIMAGE","").toString())
                .into(img_icon);
        // The extras must carry "id", "name", "type", "size" and "money"; "id" identifies the
        // product whose QR code is requested.
        getcode();
    }

    @Override
    public void initListener() {
        setOnclick(btn_print);
        setOnclick(menu_txt);
        setOnclick(back);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.menu_txt:
                PrintfBlueListActivity.startActivity(this);
                break;
            case R.id.btn_print:
                // The preview is captured at click time, so a QR image that has not loaded yet is
                // missing from the print.
                bitmap = QMUIDrawableHelper.createBitmapFromView(ll_img);
                showPrint();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    private void getcode() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        tipDialog.show();
        OkGo.<String>post(Api.CODE_PRINT_API)
                .params("agent_code",preUtils.getParam(this,"shopid","").toString())
                .params("product_id", bundle.getString("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            // On "ok", msg holds the QR image URL, which Glide loads into the
                            // preview asynchronously.
                            Glide.with(QRCode_PrintActivity.this).load(aReturn.getMsg()).into(img_qrcode);
                        } else {
                            Toast.makeText(context, "小程序码加载失败", Toast.LENGTH_SHORT).show();
                        }
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(QRCode_PrintActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showPrint() {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.drawablehelper_createfromview);
        QMUIDialog dialog = builder.create();
        TextView tv_no = dialog.findViewById(R.id.tv_no);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        EditText et_count=dialog.findViewById(R.id.et_count);
        RelativeLayout rl_jian=dialog.findViewById(R.id.rl_jian);
        RelativeLayout rl_jia=dialog.findViewById(R.id.rl_jia);
        // Decrementing from 1 gives 0, which is clamped back to 1, so the count never drops below
        // 1.
        rl_jian.setOnClickListener(v -> {
            count--;
            if(count==0){
                count=1;
            }
            et_count.setText(""+count);
        });
        // Incrementing from 9 gives 10, which is clamped back to 9, so the count stays at 9 or
        // below.
        rl_jia.setOnClickListener(v -> {
            count++;
            if(count==10){
                count=9;
            }
            et_count.setText(""+count);
        });
        tv_no.setOnClickListener(v -> dialog.dismiss());
        tv_ok.setOnClickListener(v -> {
            // The bitmap is scaled to 580 pixels wide before printing, and count sets the number
            // of copies.
            printfManager.printf(75,50,zoomImg(bitmap,580,360),180,count,this);
            // Resetting here means each dialog starts at one copy; cancelling keeps the current
            // count.
            count=1;
            dialog.dismiss();
        });

        dialog.show();
    }

    //缩放图片
    public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 按宽度计算缩放比例，两个方向等比缩放
        float scaleWidth = ((float) newWidth) / width;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // The width ratio is used for both axes; for example, a 290×180 capture gives a scale of
        // 2.0 and a 580×360 result.
        matrix.postScale(scaleWidth, scaleWidth);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        // The result height is the source height times the width ratio, so it matches newHeight
        // only when the source already has the target's aspect ratio.
        return newbm;
    }
}
