/*
 * Loads one stored picture record from the server and lets the user edit and save its description,
 * room type, style, space, area, price, buyer name, phone, address and house number. The record is
 * fetched by the picture id passed in the launch extras. The parsed model is kept in sellModel,
 * and its first row fills the form. Bottom-sheet pickers write the chosen option text into labels,
 * and EventBus events can overwrite the description or address fields. Saving URL-encodes the form
 * values into an update request keyed by the loaded row's pic_id, then closes the screen and
 * broadcasts a string event on success.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.modelEvent;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.SellModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The base class calls initViews, initData and initListener, and routes clicks registered with
 * setOnclick to processClick; bundle must be set before initData, because get() reads from it.
 */
public class PostedTextActivity extends BaseActivity {
    private RelativeLayout rl_huxing;
    private RelativeLayout rl_fengge;
    private EditText et_jiawei;
    private EditText et_mianji;
    private EditText et_miaoshu;
    private RelativeLayout rl_kongjian;
    private TextView tob_title;
    private Button btn_model;
    private ImageView back;
    private RelativeLayout rl_xiaoqu;
    private EditText et_xiaoqu;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_menpai3;
    private EditText et_menpai2;
    private EditText et_menpai1;

    private Intent intent;
    private Bundle bundle;
    private TextView tv_huxing;
    private TextView tv_fengge;
    private TextView tv_kongjian;
    private TextView menu_txt;
    private Return aReturn;
    private Gson gson;
    private SellModel sellModel;
    private PreUtils preUtils;
    /**
     * Each sheet's click position indexes straight into its array, so each sheet must add exactly
     * these items in this order.
     */
    final String item_huxing[] = new String[]{"一居", "二居", "三居", "四居", "小户型", "自建房", "公寓", "复式", "别墅"};
    final String item_fengge[] = new String[]{"简约", "中式", "现代", "新中式", "美式", "欧式", "工装", "儿童房", "其他"};
    final String item_kongjian[] = new String[]{"客厅", "厨房", "卫生间", "卧室", "阳台"};
    /**
     * Last picked position per sheet, used as the checked row when that sheet reopens; each starts
     * at 0 even when the loaded record holds a different value.
     */
    private int fengge;
    private int huxing;
    private int kongjian;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_posted_text);
        // Registration here is paired with the unregister in onDestroy; without it, onEvent would
        // never receive a modelEvent.
        EventBus.getDefault().register(this);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);
        rl_huxing = findView(R.id.rl_huxing);
        rl_fengge = findView(R.id.rl_fengge);
        rl_kongjian = findView(R.id.rl_kongjian);
        tv_huxing = findView(R.id.tv_huxing);
        tv_fengge = findView(R.id.tv_fengge);
        tv_kongjian = findView(R.id.tv_kongjian);
        et_jiawei = findView(R.id.et_jiawei);
        et_mianji = findView(R.id.et_mianji);
        et_miaoshu = findView(R.id.et_miaoshu);
        tob_title = findView(R.id.tob_title);
        btn_model = findView(R.id.btn_model);
        rl_xiaoqu = findView(R.id.rl_xiaoqu);
        et_xiaoqu = findView(R.id.et_xiaoqu);
        et_name = findView(R.id.et_name);
        et_phone = findView(R.id.et_phone);
        et_menpai1 = findView(R.id.et_menpai1);
        et_menpai2 = findView(R.id.et_menpai2);
        et_menpai3 = findView(R.id.et_menpai3);
        intent = getIntent();
        // The extras must carry "imgid"; get() reads it as the pic_id of the record to load.
        bundle = intent.getExtras();
        menu_txt.setText("保存");
        tob_title.setText("编辑");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        get();
    }

    @Override
    public void initListener() {
        setOnclick(rl_huxing);
        setOnclick(rl_fengge);
        setOnclick(rl_kongjian);
        setOnclick(back);
        setOnclick(menu_txt);
        setOnclick(btn_model);
        setOnclick(rl_xiaoqu);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_huxing:
                showhuxingDialog();
                break;
            case R.id.rl_fengge:
                showfenggeDialog();
                break;
            case R.id.rl_kongjian:
                showkongjianDialog();
                break;
            case R.id.menu_txt:
                // An empty phone number is accepted; any other trimmed text must be exactly 11
                // characters, otherwise only a toast is shown and nothing is saved.
                if (et_phone.getText().toString().trim().length() != 0) {
                    if (et_phone.getText().toString().trim().length() != 11) {
                        Toast.makeText(this, "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
                    } else {
                        xiugai();
                    }
                } else {
                    xiugai();
                }
                break;
            case R.id.btn_model:
                openActivity(TemplateActivity.class);
                break;
            case R.id.rl_xiaoqu:
                openActivity(MineSiteActivity.class);
                break;
        }
    }

    /**
     * Type 0 replaces the description text; every other type replaces the address text, so a
     * returning picker decides the field only by this number.
     */
    @Subscribe
    public void onEvent(modelEvent modelEvent) {
        if (modelEvent.getType() == 0) {
            et_miaoshu.setText(modelEvent.getModel());
        } else {
            et_xiaoqu.setText(modelEvent.getModel());
        }
    }

    /**
     * Runs asynchronously; until onSuccess fills sellModel, saving returns early and the form
     * stays blank.
     */
    private void get() {
        OkGo.<String>post(Api.IMG_XX_API)
                .params("pic_id", bundle.getString("imgid"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        sellModel = gson.fromJson(response.body(), SellModel.class);
                        // The form is filled only after parsing, because initView reads
                        // sellModel's first row.
                        initView();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(PostedTextActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void xiugai() {
        String jiage;
        // A save tapped before the record has loaded, or after loading failed, sends nothing.
        if (sellModel == null) {
            return;
        }
        // The price is sent as "0" when the field is empty or its text equals this prompt string.
        // Any other text is sent as typed.
        if (et_jiawei.getText().toString().equals("请输入预算金额") || et_jiawei.getText().toString().isEmpty()) {
            jiage = "0";
        } else {
            jiage = et_jiawei.getText().toString();
        }
        // Joins the non-empty trimmed house-number fields with "-", skipping blanks; for example
        // "3", "", "1101" becomes "3-", then "3-1101-", and dropping the last dash gives "3-1101".
        List<String> menpaiList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        menpaiList.add(et_menpai1.getText().toString().trim());
        menpaiList.add(et_menpai2.getText().toString().trim());
        menpaiList.add(et_menpai3.getText().toString().trim());
        for (int j = 0; j < menpaiList.size(); j++) {
            if (!menpaiList.get(j).equals("")) {
                sb.append(menpaiList.get(j));
                sb.append("-");
            }
        }
        String menpai;
        // When all three fields are blank, sb stays empty and the house number is sent as an empty
        // string.
        if (sb.length() > 0) {
            menpai = sb.substring(0, sb.length() - 1);
        } else {
            menpai = "";
        }
        OkGo.<String>post(Api.XIUGAI_IMG_API)
                .params("action", "update")
                .params("style", CharToolsUtil.Utf8URLencode(tv_fengge.getText().toString()))
                .params("pic_mj", CharToolsUtil.Utf8URLencode(et_mianji.getText().toString()))
                .params("pic_position", CharToolsUtil.Utf8URLencode(tv_kongjian.getText().toString()))
                .params("housetype", CharToolsUtil.Utf8URLencode(tv_huxing.getText().toString()))
                .params("pic_price", CharToolsUtil.Utf8URLencode(jiage))
                .params("pic_name", CharToolsUtil.Utf8URLencode(et_miaoshu.getText().toString()))
                .params("pic_id", sellModel.getRows().get(0).getPic_id())
                .params("buyers_name", CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                .params("buyers_tel", et_phone.getText().toString())
                .params("buyers_address", CharToolsUtil.Utf8URLencode(et_xiaoqu.getText().toString()))
                .params("house_number", CharToolsUtil.Utf8URLencode(menpai))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // The screen is finished first, then the "posted_ok" string is posted so
                        // subscribers elsewhere can react to the saved change.
                        if (aReturn.getResult().equals("ok")) {
                            finish();
                            EventBus.getDefault().post("posted_ok");
                            Toast.makeText(PostedTextActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PostedTextActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(PostedTextActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Copies the first row's fields into the form; it is called only from get()'s success path, so
     * sellModel is set by then.
     */
    private void initView() {
        et_miaoshu.setText(sellModel.getRows().get(0).getPic_name());
        tv_huxing.setText(sellModel.getRows().get(0).getHousetype());
        tv_fengge.setText(sellModel.getRows().get(0).getStyle());
        et_name.setText(sellModel.getRows().get(0).getBuyers_name());
        et_phone.setText(sellModel.getRows().get(0).getBuyers_tel());
        et_xiaoqu.setText(sellModel.getRows().get(0).getBuyers_address());
        // Splits the stored house number on "-" and fills the fields by position; for example
        // "3-1101" puts "3" in the first field and "1101" in the second, leaving the third as it
        // was.
        String[] menpai = sellModel.getRows().get(0).getHouse_number().split("-");
        for (int i = 0; i < menpai.length; i++) {
            if (i == 0) {
                et_menpai1.setText(menpai[0]);
            } else if (i == 1) {
                et_menpai2.setText(menpai[1]);
            } else {
                et_menpai3.setText(menpai[2]);
            }
        }
        // A stored price of "0" leaves the field empty and shows a hint instead; xiugai turns an
        // empty field back into "0" when saving.
        if (sellModel.getRows().get(0).getPic_price().equals("0")) {
            et_jiawei.setHint("请输入预算金额");
        } else {
            et_jiawei.setText(sellModel.getRows().get(0).getPic_price());
        }
        tv_kongjian.setText(sellModel.getRows().get(0).getPic_position());
        et_mianji.setText(sellModel.getRows().get(0).getPic_mj());
    }

    private void showhuxingDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .setCheckedIndex(huxing)
                .addItem(item_huxing[0])
                .addItem(item_huxing[1])
                .addItem(item_huxing[2])
                .addItem(item_huxing[3])
                .addItem(item_huxing[4])
                .addItem(item_huxing[5])
                .addItem(item_huxing[6])
                .addItem(item_huxing[7])
                .addItem(item_huxing[8])
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        tv_huxing.setText(item_huxing[position]);
                        // The picked index is stored so the sheet reopens with this row checked.
                        huxing = position;
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    private void showfenggeDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .setCheckedIndex(fengge)
                .addItem(item_fengge[0])
                .addItem(item_fengge[1])
                .addItem(item_fengge[2])
                .addItem(item_fengge[3])
                .addItem(item_fengge[4])
                .addItem(item_fengge[5])
                .addItem(item_fengge[6])
                .addItem(item_fengge[7])
                .addItem(item_fengge[8])
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        tv_fengge.setText(item_fengge[position]);
                        // Same bookkeeping as the room-type sheet, over the nine style options.
                        fengge = position;
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    private void showkongjianDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .setCheckedIndex(kongjian)
                .addItem(item_kongjian[0])
                .addItem(item_kongjian[1])
                .addItem(item_kongjian[2])
                .addItem(item_kongjian[3])
                .addItem(item_kongjian[4])
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        tv_kongjian.setText(item_kongjian[position]);
                        // The space sheet has five options, so positions range from 0 to 4.
                        kongjian = position;
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
