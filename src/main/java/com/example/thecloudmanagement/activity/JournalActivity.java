/*
 * Lets an employee write a daily work log in one of two templates, attach photos, and submit it
 * with the device's current location. initViews binds the views and confirms the location
 * permission and the system location switch; only then does it start location updates, which fill
 * the address text and the lat and lon fields. The submit text builds the log string from the
 * visible template and posts it with stored user details. It then uploads the photos against the
 * returned track id, posts "add_rizhi" on EventBus and closes. Unsubmitted template text is saved
 * through SpListUtil under the keys model1 and model2 in onStop and restored in initData.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.SpListUtil;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates JournalActivityPermissionsDispatcher from the annotations below.
 * initViews and onRequestPermissionsResult call that helper, and it routes results to the
 * annotated methods.
 */
@RuntimePermissions
public class JournalActivity  extends BaseActivity {
    private RecyclerView rc_journal;
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Paths from the most recent picker result. The adapter keeps the list instance that existed
     * at initData as its own backing list, so each later batch is copied into that list rather
     * than replacing it.
     */
    private List<String>selectimg = new ArrayList<>();
    /**
     * Files sent by imgGo. Index i here matches row i in the adapter, because onActivityResult
     * appends to both lists and removeData removes the same index from both.
     */
    private List<File>imglist = new ArrayList<>();
    private ImageView img_select;
    private List<LocalMedia> selectList;
    private LinearLayout ll_model_one,ll_model_two;
    private EditText et_model1_1,et_model1_2,et_model1_3,et_model1_4;
    private EditText et_model2_1,et_model2_2,et_model2_3,et_model2_4,et_model2_5,et_model2_6;
    private View line_one,line_two;
    private LinearLayout ll_one,ll_two;
    private TextView menu_txt;
    private TextView tv_mondel_one,tv_mondel_two;
    /**
     * Draft texts: model1 holds the four template-one fields and model2 the six template-two
     * fields, in on-screen order.
     */
    private List<String>model1=new ArrayList<>();
    private List<String>model2=new ArrayList<>();
    private Gson gson;
    private Return mreturn;
    private PreUtils preUtils;
    private TextView tv_dizhi;
    private TextView tob_title;
    private ImageView back;
    /**
     * The assembled log text; an empty string means there is nothing to submit.
     */
    private String rizhi;
    /**
     * While true, onStop saves the drafts. A successful submit sets it to false, so the emptied
     * drafts are not overwritten with the old field text when the activity stops.
     */
    private Boolean isSet = true;
    /**
     * 1 or 2, following the tab last tapped; setrizhi reads only the fields of this template.
     */
    private int isone_or_two=1;
    private SpListUtil spListUtil;
    /**
     * Both stay 0.0 until the listener receives a location that has a city, and they are sent
     * as-is on submit.
     */
    private double lat;
    private double lon;
    /**
     * Loading dialog shown from the start of submit until the text post fails, is rejected, or the
     * image upload ends.
     */
    QMUITipDialog tipDialog;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_journal);
        rc_journal = (RecyclerView)findView(R.id.rc_journal);
        img_select = (ImageView)findView(R.id.img_select);
       ll_model_one = (LinearLayout)findView(R.id.ll_model_one);
       ll_model_two = (LinearLayout)findView(R.id.ll_model_two);
       line_one = (View)findView(R.id.line_one);
       line_two = (View)findView(R.id.line_two);
       ll_one = (LinearLayout)findView(R.id.ll_one);
       ll_two = (LinearLayout)findView(R.id.ll_two);
       menu_txt = (TextView)findView(R.id.menu_txt);
       tv_mondel_one=(TextView)findView(R.id.tv_mondel_one);
       tv_mondel_two=(TextView)findView(R.id.tv_mondel_two);
       tv_dizhi = (TextView)findView(R.id.tv_dizhi);
       tob_title = (TextView)findView(R.id.tob_title);
       back = (ImageView)findView(R.id.go_back);
        et_model1_1 = (EditText)findView(R.id.et_model1_1);
        et_model1_2 = (EditText)findView(R.id.et_model1_2);
        et_model1_3 = (EditText)findView(R.id.et_model1_3);
        et_model1_4 = (EditText)findView(R.id.et_model1_4);
        et_model2_1 = (EditText)findView(R.id.et_model2_1);
        et_model2_2 = (EditText)findView(R.id.et_model2_2);
        et_model2_3 = (EditText)findView(R.id.et_model2_3);
        et_model2_4 = (EditText)findView(R.id.et_model2_4);
        et_model2_5 = (EditText)findView(R.id.et_model2_5);
        et_model2_6 = (EditText)findView(R.id.et_model2_6);
        tob_title.setText("员工日志");
        menu_txt.setText("提交");
        back.setVisibility(View.VISIBLE);
        // Below API 23 permissions are granted at install, so only the system location switch is
        // checked. From 23 onward the generated helper checks or requests ACCESS_COARSE_LOCATION
        // and calls ApplySuccess once it is granted.
        if (Build.VERSION.SDK_INT < 23) {
            if (!isLocationEnabled()) {
                AskForPermission();
            }else {
                initdw();
            }
        } else {
            JournalActivityPermissionsDispatcher.ApplySuccessWithCheck(this);
        }

    }

    @Override
    public void initData() {
        // Restores the saved drafts before anything else so the fields show last session's text.
        setEditText();
        // The adapter keeps this selectimg instance as its backing list.
        adpter = new RecyclerAdpter(selectimg);
        rc_journal.setAdapter(adpter);
        // Four thumbnails per row.
        gridLayoutManager = new GridLayoutManager(this,4);
        rc_journal.setLayoutManager(gridLayoutManager);
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在提交...")
                .create();
    }
    /**
     * Stays null unless initdw ran, which is why onDestroy checks it before stopping.
     */
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = new MyLocationListener();
    /**
     * Creates the client and registers the listener. initLocation must apply the options before
     * start, so the first fix already includes the address fields.
     */
    private void initdw() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        initLocation();
        mLocationClient.start();
    }

    @Override
    public void initListener() {
        setOnclick(img_select);
        setOnclick(ll_one);
        setOnclick(ll_two);
        setOnclick(tv_dizhi);
        setOnclick(menu_txt);
        setOnclick(back);
    }
    /**
     * When a saved list is non-empty it must hold at least four (model1) or six (model2) entries.
     * onStop always writes exactly those counts, and a successful submit stores empty lists, which
     * are skipped.
     */
    private void setEditText(){
        model1 = SpListUtil.getList(this,"model1");
        model2 = SpListUtil.getList(this,"model2");
        // With nothing saved the fields keep the layout's initial text.
        if (model1==null||model1.isEmpty()){

        }else {
            et_model1_1.setText(model1.get(0));
            et_model1_2.setText(model1.get(1));
            et_model1_3.setText(model1.get(2));
            et_model1_4.setText(model1.get(3));
        }
        if (model2==null||model2.isEmpty()){

        }else {
            et_model2_1.setText(model2.get(0));
            et_model2_2.setText(model2.get(1));
            et_model2_3.setText(model2.get(2));
            et_model2_4.setText(model2.get(3));
            et_model2_5.setText(model2.get(4));
            et_model2_6.setText(model2.get(5));
        }
    }


    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.img_select:
                showSingleChoiceDialog();
                break;
            case R.id.ll_one:
                // Switching tabs only changes which template is shown and which one setrizhi
                // reads; text typed in the hidden template is kept.
                isone_or_two = 1;
                tv_mondel_one.setTextColor(getResources().getColor(R.color.toobar));
                tv_mondel_two.setTextColor(getResources().getColor(R.color.black));
                line_one.setVisibility(View.VISIBLE);
                line_two.setVisibility(View.GONE);
                ll_model_one.setVisibility(View.VISIBLE);
                ll_model_two.setVisibility(View.GONE);
                break;
            case R.id.ll_two:
               isone_or_two = 2;
                tv_mondel_one.setTextColor(getResources().getColor(R.color.black));
                tv_mondel_two.setTextColor(getResources().getColor(R.color.toobar));
                line_one.setVisibility(View.GONE);
                line_two.setVisibility(View.VISIBLE);
                ll_model_one.setVisibility(View.GONE);
                ll_model_two.setVisibility(View.VISIBLE);
                break;
            // Builds the log from the visible template and submits it.
            case R.id.menu_txt:
                setrizhi();
                tijiao();
                break;
            case R.id.go_back:
                this.finish();
                break;
                default:
                    break;

        }
    }
    /**
     * Each field goes under its bracketed heading, with a blank line between sections. If every
     * field of the active template is blank after trimming, the result is "". Otherwise the
     * untrimmed text is used, so a single field "done" gives
     * "【今日工作汇报】：\ndone\n\n【未完成事项及原因】：\n\n\n…" with the remaining headings left empty.
     */
    private void setrizhi() {
        if (isone_or_two == 1){
            if(
                    et_model1_1.getText().toString().trim().equals("")
                            &&et_model1_2.getText().toString().trim().equals("")
                            &&et_model1_3.getText().toString().trim().equals("")
                            &&et_model1_4.getText().toString().trim().equals("")){
                rizhi="";
            }else {
                rizhi=
                        "【今日工作汇报】：\n"+
                                et_model1_1.getText().toString() +"\n\n"+
                                "【未完成事项及原因】：\n"+
                                et_model1_2.getText().toString()+"\n\n"+
                                "【明日工作计划】:\n"+
                                et_model1_3.getText().toString()  +"\n\n"+
                                "【困惑点】:\n"+
                                et_model1_4.getText().toString();
            }
        }else {
            if(et_model2_1.getText().toString().trim().equals("")
                    &&et_model2_2.getText().toString().trim().equals("")
                    &&et_model2_3.getText().toString().trim().equals("")
                    &&et_model2_4.getText().toString().trim().equals("")
                    &&et_model2_5.getText().toString().trim().equals("")
                    &&et_model2_6.getText().toString().trim().equals("")
            ){
                rizhi="";
            }else {
                rizhi=
                        "【工作报告】：\n"+
                                et_model2_1.getText().toString()+"\n\n"+
                                "【总结及心得】：\n"+
                                et_model2_2.getText().toString() +"\n\n"+
                                "【明日工作目标】：\n"+
                                et_model2_3.getText().toString() +"\n\n"+
                                "【明日工作计划】：\n"+
                                et_model2_4.getText().toString() +"\n\n"+
                                "【困惑点】：\n"+
                                et_model2_5.getText().toString() +"\n\n"+
                                "【对公司的建议】：\n"+
                                et_model2_6.getText().toString();
            }
        }

    }
    /**
     * Shows the attached photo thumbnails. Its list must change only through addData and
     * removeData, because those are the paths that keep it aligned with imglist.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<JournalActivity.ViewHolder> {
        private List<String>mlist;
        public RecyclerAdpter(List<String>list){
            this.mlist =list;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(getContext()).inflate(R.layout.item_selectimg,null);
            return new ViewHolder(itemview);
        }

        @Override
        public void onBindViewHolder( ViewHolder holder, final int position) {
            // Stores the path and then redraws, which also updates the add-photo button.
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The position is captured at bind time. removeData calls notifyDataSetChanged, which
            // rebinds every row, so the remaining rows get fresh positions after each delete.
            holder.img_delete.setOnClickListener(view -> {
                adpter.removeData(position);
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
        //添加元素
        public void addData(List<String> list) {
            for (int i =0;i<list.size();i++){
                mlist.add(list.get(i));
            }
            notifyItemInserted(mlist.size());
            notifyDataSetChanged();
        }

        //移除一个元素
        public void removeData(int position) {
            mlist.remove(position);
            imglist.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }
    /**
     * An inner, non-static class, so refreshView can read imglist and toggle img_select on the
     * activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private  ImageView img_icon;
        private String mModel;
        private ImageView img_delete;
        public ViewHolder( View itemView) {
            super(itemView);
            img_icon = (ImageView)itemView.findViewById(R.id.img_icon);
            img_delete = (ImageView)itemView.findViewById(R.id.img_delete);

        }
        void setItem(String mModel) {
            this.mModel = mModel;
        }
        /**
         * Loads the thumbnail with Glide. The add button is hidden when exactly four files are
         * attached and shown otherwise.
         */
        void refreshView(){
            Glide.with(JournalActivity.this).load(mModel).into(img_icon);
            if (imglist.size()==4){
                img_select.setVisibility(View.GONE);
            }else {
                img_select.setVisibility(View.VISIBLE);
            }

        }
    }
    private void showSingleChoiceDialog() {
        final String[] items = { "拍照","相册" };
        new QMUIDialog.CheckableDialogBuilder(this)

               .addItems(items, (dialog, which) ->{
                   // Item 0 opens the camera; any other item opens the gallery. Both use
                   // CHOOSE_REQUEST, so onActivityResult handles their results the same way.
                   if (which==0){

                           // Capture result is compressed, and onActivityResult reads the
                           // compressed path.
                           PictureSelector.create(this)
                                   .openCamera(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                   .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                   .compress(true)// 是否压缩
                                   .synOrAsy(true)//同步true或异步false 压缩
                                   .synOrAsy(true)//同步true或异步false 压缩
                                   .forResult(PictureConfig.CHOOSE_REQUEST);

                   }else {
                       //相册
                           PictureSelector.create(this)
                                   .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                   .maxSelectNum(4-imglist.size())// 最大图片选择数量integer
                                   .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                   .imageSpanCount(4)// 每行显示个数int
                                   .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选int PictureConfig.MULTIPLE 多选
                                   .previewImage(true)// 是否可预览图片
                                   .isCamera(false)// 是否显示拍照按钮
                                   .imageFormat(".png")// 拍照保存图片格式后缀
                                   .isZoomAnim(true)// 图片列表点击 缩放效果
                                   .sizeMultiplier(1f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                                   .enableCrop(false)// 是否裁剪
                                   .compress(true)// 是否压缩
                                   .isGif(false)// 是否显示gif图片
                                   .openClickSound(false)// 是否开启点击声音
                                   .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                   .minimumCompressSize(1)// 小于多少kb的图片不压缩
                                   .synOrAsy(true)//同步true或异步false 压缩
                                   .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                                   .forResult(PictureConfig.CHOOSE_REQUEST);
                   }


                   // Closes the chooser as soon as the picker has been launched.
                   dialog.dismiss();

                }

            ).create(R.style.QMUI_Dialog).show();
    }
    /**
     * An empty log only shows a toast. Otherwise the text fields are URL-encoded with
     * CharToolsUtil and posted together with the values stored under the shopid, agent, name and
     * phone keys (each defaults to ""), the current time and the last known lat and lon.
     */
    private void tijiao(){
        setrizhi();
        if (rizhi.equals("")){
            Toast.makeText(this,"日志内容为空",Toast.LENGTH_SHORT).show();
        }else {
            tipDialog.show();
            OkGo.<String>post(Api.DAKA_API)
                    .params("agent_code", preUtils.getParam(this,"shopid","").toString())
                    .params("agent_name", CharToolsUtil.Utf8URLencode(preUtils.getParam(this,"agent","").toString()))
                    .params("track_address", CharToolsUtil.Utf8URLencode(tv_dizhi.getText().toString()))
                    .params("clock_time", TimeUtils.getTime())
                    .params("track_man", CharToolsUtil.Utf8URLencode(preUtils.getParam(this,"name","").toString()))
                    .params("track_tel", preUtils.getParam(this,"phone","").toString())
                    .params("track_content", CharToolsUtil.Utf8URLencode(rizhi))
                    .params("track_type", CharToolsUtil.Utf8URLencode("工作日志"))
                    .params("lon", lon)
                    .params("lat",lat)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The response body is parsed into Return; its result field decides
                            // success.
                            gson = new Gson();
                            mreturn = gson.fromJson(response.body(),Return.class);
                            // On "ok", the returned back_code becomes the track id for the photo
                            // upload, and the loading dialog stays open until imgGo finishes. The
                            // drafts are emptied and stored, and isSet is cleared so onStop leaves
                            // them empty.
                            if (mreturn.getResult().equals("ok")){
                                imgGo(mreturn.getBack_code());
                                isSet = false;
                                model1=new ArrayList<>();
                                model2=new ArrayList<>();
                                spListUtil.putList(JournalActivity.this,"model1",model1);
                                spListUtil.putList(JournalActivity.this,"model2",model2);
                            }else {
                                tipDialog.dismiss();
                                Toast.makeText(JournalActivity.this,"提交日志发生异常",Toast.LENGTH_SHORT).show();
                            }

                        }

                        // Network or HTTP error only closes the dialog; the user stays on the
                        // screen with the text intact.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            tipDialog.dismiss();
                        }
                    });

        }
    }
    /**
     * Posts every file in imglist under the "file" field with the track id. On success it notifies
     * listeners with the "add_rizhi" event and closes the screen. On error it only closes the
     * dialog, even though the log text was already accepted.
     */
    private void imgGo(String trackid) {
        OkGo.<String>post(Api.IMG_API)
                .params("track_id", trackid)
                .addFileParams("file", imglist)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        EventBus.getDefault().post("add_rizhi");
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                    }
                });
    }

    /**
     * Only successful CHOOSE_REQUEST results are handled. A fresh selectimg list holds this batch.
     * Each compressed path is appended to imglist at the same time, and addData then copies the
     * batch into the adapter's list, so both lists grow by the same count in the same order.
     */
    @Override
        protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK){
                switch (requestCode){
                    case PictureConfig.CHOOSE_REQUEST:
                        selectList = PictureSelector.obtainMultipleResult(data);
                        selectimg=new ArrayList<>();
                        for (int i =0;i<selectList.size();i++ ){
                            selectimg.add(selectList.get(i).getCompressPath());
                            imglist.add(new File(selectList.get(i).getCompressPath()));
                            Log.i("devlog", "onActivityResult: "+selectList.get(i).getCompressPath() );
                        }

                        adpter.addData(selectimg);
                        break;
                }
            }
        }
    /**
     * Requests bd09ll coordinates and address details. The listener reads city, district and
     * street from the result, so the address option is needed.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy   );
        //设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");
        //设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        //设置是否需要地址信息
        option.setOpenGps(true);
        //设置是否使用gps
        option.setLocationNotify(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);
        //设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        option.SetIgnoreCacheException(false);
        //设置是否收集CRASH信息
        option.setEnableSimulateGps(true);
        //设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }
    /**
     * Ignores null results and results without a city, so the address text and coordinates keep
     * their previous values. Otherwise the address shown is city, district and street joined with
     * no separator.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getCity() == null) {
                return;
            }
            tv_dizhi.setText(location.getCity()+location.getDistrict()+location.getStreet());
            lat = location.getLatitude();
            lon = location.getLongitude();

        }
    }

    /**
     * Unregisters and stops the location client before the activity is torn down so no callback
     * reaches destroyed views.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Saves the drafts while isSet is true, writing four and six entries in field order. This
     * matches the indexes setEditText reads back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isSet){
            model1=new ArrayList<>();
            model1.add(et_model1_1.getText().toString());
            model1.add(et_model1_2.getText().toString());
            model1.add(et_model1_3.getText().toString());
            model1.add(et_model1_4.getText().toString());
            model2=new ArrayList<>();
            model2.add(et_model2_1.getText().toString());
            model2.add(et_model2_2.getText().toString());
            model2.add(et_model2_3.getText().toString());
            model2.add(et_model2_4.getText().toString());
            model2.add(et_model2_5.getText().toString());
            model2.add(et_model2_6.getText().toString());
            spListUtil.putList(this,"model1",model1);
            spListUtil.putList(this,"model2",model2);
        }

    }
    /**
     * Forwarding the result to the generated helper is what makes ApplySuccess or the denial
     * handlers run after the system dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // NOTE: delegate the permission handling to generated method
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JournalActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs once the permission is held. Location still needs the system switch on, so a disabled
     * switch sends the user to settings instead of starting updates.
     */
    @NeedsPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void ApplySuccess(){
        if (!isLocationEnabled()) {
            AskForPermission();
        }else {
            initdw();
        }
    }

    /**
     * Shown before re-asking. proceed continues the permission request, and cancel stops it.
     */
    @OnShowRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForMap(final PermissionRequest request) {

        showRationaleDialog("使用此功能需要打开定位的权限",request);
    }



    /**
     * Location updates never start, so the address stays as in the layout and lat and lon stay
     * 0.0.
     */
    @OnPermissionDenied(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void onMapDenied() {
        Toast.makeText(this,"你拒绝了权限，该功能不可用",Toast.LENGTH_LONG).show();
    }

    @OnNeverAskAgain(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void onMapNeverAskAgain() {
        // apply for permission from setting
        AskForPermission();
    }


    /**
     * Not cancelable, so the request is always resolved through one of the two buttons.
     */
    private void showRationaleDialog(String message,final PermissionRequest request){
        new AlertDialog.Builder(this)
                .setPositiveButton("确定",(dialog,which)->request.proceed())
                .setNegativeButton("取消",(dialog, which) ->request.cancel())
                .setCancelable(false)
                .setMessage(message)
                .show();
    }
    /**
     * Used both when the permission is permanently refused and when the location switch is off.
     * The positive button opens this app's details page in system settings, and cancel only closes
     * the dialog.
     */
    private void AskForPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("当前应用缺少定位权限,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
        builder.setNegativeButton("取消", (dialog, which) -> {

        });
        builder.setPositiveButton("设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        });
        builder.create().show();
    }
    /**
     * 检测定位服务是否打开
     */

    public boolean isLocationEnabled() {
        // From KitKat it reads LOCATION_MODE, and a missing setting counts as disabled. Earlier
        // versions treat any non-empty list of allowed providers as enabled.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
