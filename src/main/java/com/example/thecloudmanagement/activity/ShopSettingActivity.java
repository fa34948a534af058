/*
 * Shows a shop-settings form, lets the user edit it, and saves it to the server and to local
 * preferences. initData fills most fields from values cached in preferences, then getValue asks
 * the server for the region and street address. Taps go through processClick, which toggles the
 * share switch, picks the fee type, opens an address picker or starts an image pick and crop. An
 * image pick ends in onActivityResult, which uploads the file right away through posted. Saving
 * goes through a confirm dialog to setShop, which posts every field and, when the server answers
 * "ok", writes the edited values back to preferences and closes the screen.
 */
package com.example.thecloudmanagement.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.example.thecloudmanagement.dialog.AddressDialog;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.BaseDialog;
import com.example.thecloudmanagement.newlyadded.nmodel.StoreInfoModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.io.File;
import java.util.List;

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity {
    private ImageView back,img_icon,img_gongxiang;
    private TextView tob_title,menu_txt,tv_andan,tv_bili,tv_danwei,tv_city;
    private Gson gson;
    private Return aReturn;//返回数据
    private PreUtils preUtils;
    private RelativeLayout rl_shopimg;
    /**
     * is_gongxiang and is_type hold the exact literal strings that drive the toggle views, are
     * URL-encoded into setShop's request, and are stored back into preferences after a successful
     * save.
     */
    private String img_path,is_gongxiang,is_type;
    /**
     * Set by onActivityResult just before posted runs, and read only by posted as the file to
     * upload.
     */
    private File imgfile;
    private EditText et_phone,et_name,et_adhcode,et_hs,et_gendan,et_count,et_address;
    LinearLayout ll_select_city;
    /**
     * Built once in initData and shown and dismissed around each upload in posted.
     */
    QMUITipDialog tipDialog;
    /**
     * Region parts start empty and are replaced either by the first row from getValue or by an
     * AddressDialog pick, whichever comes last. setShop sends whatever they hold at save time.
     */
    String mprov="",mcity="",mdist="";

    @Override
    public void initViews() {
        // The layout must be set before any findView call below, and initData and initListener
        // both use the views looked up here.
        setContentView(R.layout.activity_shop_setting);
        back = (ImageView)findView(R.id.go_back);
        tob_title = (TextView)findView(R.id.tob_title);
        menu_txt = (TextView)findView(R.id.menu_txt);
        img_icon = (ImageView)findView(R.id.img_icon);
        tv_andan = (TextView)findView(R.id.tv_andan);
        tv_bili = (TextView)findView(R.id.tv_bili);
        tv_danwei = (TextView)findView(R.id.tv_danwei);
        et_phone = (EditText)findView(R.id.et_phone);
        et_name = (EditText)findView(R.id.et_name);
        et_adhcode = (EditText)findView(R.id.et_adhcode);
        et_hs = (EditText)findView(R.id.et_hs);
        et_gendan = (EditText)findView(R.id.et_gendan);
        img_gongxiang = (ImageView)findView(R.id.img_gongxiang);
        et_count = (EditText)findView(R.id.et_count);
        rl_shopimg=(RelativeLayout)findView(R.id.rl_shopimg);
        ll_select_city = (LinearLayout)findView(R.id.ll_select_city);
        tv_city = (TextView)findView(R.id.tv_city);
        et_address = (EditText)findView(R.id.et_address);

        back.setVisibility(View.VISIBLE);
        tob_title.setText("店铺设置");
        // menu_txt acts as the save button. processClick answers it with a confirm dialog rather
        // than saving at once.
        menu_txt.setText("保存");
    }

    @Override
    public void initData() {
        // One loading dialog is reused for every avatar upload instead of building a new one per
        // upload.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在上传...")
                .create();
        // 加载店铺头像
        Glide.with(this).load(preUtils.getParam(this,"AGENT_HEADIMAGE","")).into(img_icon);

        // Each field is filled from its cached preference key, defaulting to "" when the key is
        // absent. The phone field reads and, after a save, writes the ZFB_EWM key, though it is
        // sent to the server as agent_tel1.
        et_phone.setText(preUtils.getParam(this,"ZFB_EWM","").toString());
        et_name.setText(preUtils.getParam(this,"agent","").toString());
        et_adhcode.setText(preUtils.getParam(this,"ADH_AGENTCODE","").toString());
        et_hs.setText(preUtils.getParam(this,"MAX_HSTS","").toString());
        et_gendan.setText(preUtils.getParam(this,"MAX_GDS","").toString());
        et_count.setText(preUtils.getParam(this,"GXF","").toString());
        is_gongxiang= preUtils.getParam(this,"IS_SHARE","").toString();
        // Any stored value other than "共享", including an empty one, is normalised to "不共享". This
        // keeps the switch in processClick flipping between exactly these two literals.
        if(is_gongxiang.equals("共享")){
            img_gongxiang.setImageResource(R.mipmap.switch_on);
        }else{
            is_gongxiang="不共享";
            img_gongxiang.setImageResource(R.mipmap.switch_off);
        }
        // Only "按单" selects the per-order style, and anything else is drawn as proportional.
        // is_type is set to match the option drawn here, until tv_andan or tv_bili is tapped, and
        // that text is what setShop sends.
        is_type =preUtils.getParam(this,"GXF_TYPE","").toString();
        if(is_type.equals("按单")){
            tv_danwei.setText("元/单");
            tv_andan.setTextColor(getResources().getColor(R.color.white));
            tv_andan.setBackgroundColor(getResources().getColor(R.color.toobar));
            tv_bili.setTextColor(getResources().getColor(R.color.toobar));
            tv_bili.setBackgroundColor(getResources().getColor(R.color.white));
        }else{
            is_type = "按比例";
            tv_danwei.setText("%");
            tv_bili.setTextColor(getResources().getColor(R.color.white));
            tv_bili.setBackgroundColor(getResources().getColor(R.color.toobar));
            tv_andan.setTextColor(getResources().getColor(R.color.toobar));
            tv_andan.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The request is asynchronous, so the region label and address field fill in later. A
        // region picked before the reply arrives is overwritten by the server's first row.
        getValue();
    }

    @Override
    public void initListener() {
        // Each registered view is dispatched by its id in processClick. tv_city has no listener of
        // its own, so taps on the region row go through ll_select_city.
        setOnclick(back);
        setOnclick(menu_txt);
        setOnclick(tv_andan);
        setOnclick(tv_bili);
        setOnclick(img_gongxiang);
        setOnclick(rl_shopimg);
        setOnclick(ll_select_city);
    }

    @Override
    public void processClick(View paramView) {
        int i = paramView.getId();
        if (i == R.id.go_back) {
            finish();
        } else if (i == R.id.menu_txt) {
            // setShop runs only from the confirm button. Cancel closes the dialog without sending
            // anything.
            RxDialogSureCancel rxDialogSureCancel= new RxDialogSureCancel(this);
            rxDialogSureCancel.getTitleView().setText("提示");
            rxDialogSureCancel.getContentView().setText("您确定要提交修改的信息吗？");
            rxDialogSureCancel.getCancelView().setText("取消");
            rxDialogSureCancel.getSureView().setText("确定");
            // The dialog closes as soon as the request is queued, because setShop returns before
            // the server replies.
            rxDialogSureCancel.getSureView().setOnClickListener(v -> {
                setShop();
                rxDialogSureCancel.cancel();
            });
            rxDialogSureCancel.getCancelView().setOnClickListener(v -> {
                rxDialogSureCancel.cancel();
            });
            rxDialogSureCancel.show();

        } else if (i == R.id.rl_shopimg) {
            // Opens the camera/gallery chooser. The picked image comes back through
            // onActivityResult.
            showSingleChoiceDialog();
        }else if (i == R.id.tv_bili) {
            // Choosing a fee type sets is_type and the unit label together. The deselected option
            // gets the baise_yuanjiao drawable as its background, not the plain white color
            // initData uses.
            is_type = "按比例";
            tv_danwei.setText("%");
            tv_bili.setTextColor(getResources().getColor(R.color.white));
            tv_bili.setBackgroundColor(getResources().getColor(R.color.toobar));
            tv_andan.setTextColor(getResources().getColor(R.color.toobar));
            tv_andan.setBackgroundResource(R.drawable.baise_yuanjiao);
        } else if (i == R.id.tv_andan) {
            is_type = "按单";
            tv_danwei.setText("元/单");
            tv_andan.setTextColor(getResources().getColor(R.color.white));
            tv_andan.setBackgroundColor(getResources().getColor(R.color.toobar));
            tv_bili.setTextColor(getResources().getColor(R.color.toobar));
            tv_bili.setBackgroundResource(R.drawable.baise_yuanjiao);
        } else if (i == R.id.img_gongxiang) {
            // Flips between the two literals. Nothing is sent until the user saves.
            if(is_gongxiang.equals("共享")){
                is_gongxiang="不共享";
                img_gongxiang.setImageResource(R.mipmap.switch_off);
            }else{
                is_gongxiang="共享";
                img_gongxiang.setImageResource(R.mipmap.switch_on);
            }
        } else if(i==R.id.ll_select_city){
            // Picking a region only updates the three region fields and tv_city. The street
            // address in et_address stays as it is.
            new AddressDialog.Builder(this)
                    // 设置对话框标题
                    .setTitle("请选择地址")
                    .setListener(new AddressDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, String province, String city, String county) {
                            // These override the values loaded by getValue, and setShop sends them
                            // on the next save.
                            mprov = province;
                            mcity = city;
                            mdist = county;
                            tv_city.setText(province+" "+city+" "+county);
                        }

                        // Cancelling keeps whichever region was already shown.
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }
    /**
     * 提交信息
     **/
    private void setShop(){
        // Posts every field with action "insert", keyed by the cached shopid. The share flag, fee
        // type, name, address and region parts go through CharToolsUtil.Utf8URLencode. The numeric
        // fields and the phone are sent as plain text.
        PostRequest postRequest = OkGo.post(Api.SHOP_SETTING_API);
        postRequest.params("action", "insert")
                .params("agent_code",preUtils.getParam(this,"shopid","").toString())
                .params("max_gds",et_gendan.getText().toString().trim())
                .params("max_hsts",et_hs.getText().toString().trim())
                .params("adh_agentcode",et_adhcode.getText().toString().trim())
                .params("is_share", CharToolsUtil.Utf8URLencode(is_gongxiang))
                .params("gxf",et_count.getText().toString().trim())
                .params("gxf_type",CharToolsUtil.Utf8URLencode(is_type))
                .params("agent_name", CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                .params("agent_tel1",et_phone.getText().toString())
                .params("agent_address", CharToolsUtil.Utf8URLencode(et_address.getText().toString()))
                .params("prov", CharToolsUtil.Utf8URLencode(mprov))
                .params("city", CharToolsUtil.Utf8URLencode(mcity))
                .params("dist", CharToolsUtil.Utf8URLencode(mdist))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        // Parses the reply into Return, and only a result of exactly "ok" counts
                        // as success.
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if(aReturn.getResult().equals("ok")){
                            // The preference cache is updated only after the server accepts, so
                            // the next opening shows the saved values. Address and region are not
                            // cached here, because getValue reloads them from the server each
                            // time.
                            preUtils.setParam(ShopSettingActivity.this,"ADH_AGENTCODE",et_adhcode.getText().toString().trim());
                            preUtils.setParam(ShopSettingActivity.this,"MAX_HSTS",et_hs.getText().toString().trim());
                            preUtils.setParam(ShopSettingActivity.this,"MAX_GDS",et_gendan.getText().toString().trim());
                            preUtils.setParam(ShopSettingActivity.this,"IS_SHARE",is_gongxiang);
                            preUtils.setParam(ShopSettingActivity.this,"GXF_TYPE",is_type);
                            preUtils.setParam(ShopSettingActivity.this,"GXF",et_count.getText().toString().trim());
                            preUtils.setParam(ShopSettingActivity.this,"ZFB_EWM",et_phone.getText().toString().trim());
                            preUtils.setParam(ShopSettingActivity.this,"agent",et_name.getText().toString().trim());
                            // finish and the toast both run on success, and the activity context
                            // is still valid for the toast right after finish.
                            finish();
                            Toast.makeText(ShopSettingActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ShopSettingActivity.this,"操作异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // onError handles transport or HTTP failures. A reply that arrives but is
                        // not "ok" is handled by the else branch above.
                        Toast.makeText(ShopSettingActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * 上传店铺头像
     */
    private void posted() {
        // The loading dialog stays up until onSuccess or onError dismisses it.
        tipDialog.show();
        PostRequest<String> postRequest = OkGo.post(Api.SHOP_IMG_API);
        // Passing the File as a param makes OkGo send a multipart upload with the image under
        // "htmlfile", next to the shop's agent_code.
        postRequest.params("agent_code", preUtils.getParam(this,"shopid","").toString())
                .params("htmlfile",imgfile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        // The reply body is taken as the stored image name, and only a non-empty
                        // body updates the cached avatar URL that initData loads next time.
                        // img_icon already shows the local file, so nothing is redrawn here.
                        if(!response.body().equals("")){
                            preUtils.setParam(ShopSettingActivity.this,"AGENT_HEADIMAGE","http://shop-images.example/"+response.body());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(ShopSettingActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Index 0 opens the camera and any other choice opens the gallery. Both paths crop to a fixed
     * 1:1 frame with compression on, and both return under CHOOSE_REQUEST.
     */
    private void showSingleChoiceDialog() {
        final String items[] = {"拍照", "从相册选取"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    if (which ==  0) {
                        PictureSelector.create(ShopSettingActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .compress(true)
                                .synOrAsy(true)//开启异步压缩
                                .synOrAsy(true)//开启异步压缩
                                .enableCrop(true)
                                .compress(true)
                                .withAspectRatio(1, 1)
                                .hideBottomControls(true)
                                .freeStyleCropEnabled(false)
                                .circleDimmedLayer(true)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .previewEggs(true)
                                .minimumCompressSize(1)
                                .synOrAsy(true)
                                .scaleEnabled(true)
                                .isDragFrame(false)
                                .rotateEnabled(false)//旋转裁剪----false 固定裁剪框，移动裁剪区域；true调整裁剪框大小
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        // Gallery mode allows exactly one image (SINGLE mode, maxSelectNum 1), so
                        // onActivityResult can take the first entry.
                        PictureSelector.create(ShopSettingActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .isCamera(false)
                                .imageFormat(".png")
                                .isZoomAnim(true)
                                .sizeMultiplier(1.0f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .withAspectRatio(1, 1)
                                .hideBottomControls(true)
                                .freeStyleCropEnabled(false)
                                .circleDimmedLayer(true)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .previewEggs(true)
                                .minimumCompressSize(1)
                                .synOrAsy(true)
                                .scaleEnabled(true)
                                .isDragFrame(false)
                                .rotateEnabled(false) //旋转裁剪----false 固定裁剪框，移动裁剪区域；true调整裁剪框大小
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // The chooser closes right after the picker is launched, and the result comes
                    // back through onActivityResult.
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, and the avatar and imgfile stay unchanged.
        if (resultCode ==Activity.RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    // The compressed path is used because both picker paths enable compress(true).
                    // Single selection means the list holds the one chosen image.
                    img_path =mSelectList.get(0).getCompressPath();// 获取压缩图片路径
                    Glide.with(this).load(img_path).into(img_icon);
                    // imgfile must be set before posted, which reads it as the upload body.
                    imgfile = new File(img_path);
                    posted();
                    break;
            }
        }
    }
    private void getValue(){
        // Fetches the shop record for the cached shopid and uses only its first row. An empty row
        // list leaves the region fields and the address as they were.
        PostRequest postRequest = OkGo.post(Api.SHOP_INFO_API);
        postRequest.params("agent_code",preUtils.getParam(this,"shopid","").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        // The reply is parsed straight into StoreInfoModel. Only the region parts
                        // and the street address are taken from it, and the other fields keep
                        // their cached preference values.
                        StoreInfoModel info = gson.fromJson(response.body(), StoreInfoModel.class);
                        if(info.getRows().size()>0){
                            mprov=info.getRows().get(0).getProv();
                            mcity=info.getRows().get(0).getCity();
                            mdist=info.getRows().get(0).getDist();
                            // The label uses the same "prov city dist" format as the AddressDialog
                            // callback, so both sources look the same on screen.
                            tv_city.setText(mprov+" "+mcity+" "+mdist);
                            et_address.setText(info.getRows().get(0).getAgent_address());
                        }
                    }
                });
    }
}
