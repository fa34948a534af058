/*
 * Shows the products linked to one picture, whose id arrives as the "imgid" extra, in a
 * single-column list loaded from the server by guanlian(). Row 0 of that response decides whether
 * the current user may edit (isQx). It also supplies a shop code, which triggers a shop lookup
 * that fills address and hours and then starts location updates so the listener can show the
 * distance to the shop. Edits go through a popup form, a picture picker and a delete dialog, each
 * posting a request. Adds and updates reload the list, and an "add_guanlian" EventBus string also
 * reloads it. A popup animation dims the window while the form is open.
 */
package com.example.thecloudmanagement.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.GuanlianModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.ShopModel;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.DistanceUtil;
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImgRelevancyActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title,menu_txt;
    private Intent intent;
    private Bundle bundle;
    private RecyclerView rc_guanlian;
    private GridLayoutManager gridLayoutManager;
    private GuanlianModel guanlianModel;
    private Gson gson;
    private RecyclerAdpter adpter;
    private ImageView img_null;
    /**
     * Picture id taken from the launching intent; sent as pic_id when loading the list and when
     * adding a new product, and forwarded to GuanlianActivity.
     */
    private String imgid;
    private LinearLayout ll_shop;
    private TextView tv_dizhi,tv_time,tv_juli;
    private ShopModel shopModel;
    private double lat;
    private double lon;
    private PreUtils preUtils;
    private LocationClient mLocationClient = null;
    /**
     * Created with the activity, registered on the location client in initData and unregistered in
     * onDestroy.
     */
    private BDLocationListener myListener = new MyLocationListener();
    private AnimUtil animPhone;
    /**
     * Dimmed and full window alpha used by phoneBright; bright flips after every animation, so
     * calls alternate between dimming and restoring.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200L;
    private boolean bright = false;
    private float bgAlpha = 1f;
    private PopupWindow phonePopupWindow;
    private Return aReturn;
    /**
     * Index of the row whose picture is being replaced; set on an icon tap and read later by
     * add_img and addData after the picker returns.
     */
    private int add_imgindex;
    /**
     * Compressed image picked in onActivityResult, uploaded by add_img and then used for its path
     * by addData.
     */
    private File addfile;
    /**
     * Edit permission: -1 means read-only, 0 means the user may add, edit, replace pictures and
     * delete; starts read-only until guanlian() decides otherwise.
     */
    private int isQx=-1;
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Gets its placeholder in initViews; every row image load in refreshView applies it.
     */
    RequestOptions options = new RequestOptions();
    @Override
    public void initViews() {
        setContentView(R.layout.activity_img_relevancy);
        // Registration is paired with the unregister in onDestroy; onEvent receives posted strings
        // only while registered.
        EventBus.getDefault().register(this);
        options.placeholder(R.mipmap.img_cailiao_null);
        rc_guanlian = findView(R.id.rc_guanlian);
        rc_guanlian.setNestedScrollingEnabled(false);
        back = findView(R.id.go_back);
        img_null = findView(R.id.img_null);
        tv_dizhi = findView(R.id.tv_dizhi);
        tv_time = findView(R.id.tv_time);
        tv_juli = findView(R.id.tv_juli);
        tob_title = findView(R.id.tob_title);
        menu_txt = findView(R.id.menu_txt);
        ll_shop = findView(R.id.ll_shop);
        tob_title.setText("关联产品");
        menu_txt.setText("添加");
        back.setVisibility(View.VISIBLE);
        intent = getIntent();
        bundle = intent.getExtras();
        // Expects the launching intent to carry extras holding "imgid"; every request for this
        // screen is keyed by it.
        imgid = bundle.getString("imgid");
    }

    @Override
    public void initData() {
        phonePopupWindow = new PopupWindow(this);
        animPhone = new AnimUtil();
        // The client is created and configured here but not started; shop() starts it once shop
        // coordinates are known.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        // First load of the linked products; also sets isQx and the menu visibility.
        guanlian();

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // menu_txt is shown only when guanlian() grants permission, so this dialog opens
                // only for users with isQx 0.
                showDialog();
                break;
        }
    }

    /**
     * Receives every String posted on the default EventBus; only "add_guanlian" triggers a reload,
     * and other strings are ignored.
     */
    @Subscribe
    public void onEvent(String str){
        if (str.equals("add_guanlian")){
            guanlian();
        }
    }

    private void showDialog() {
            String[] items = new String[]{
                    "选择已有产品",
                    "添加新产品"
            };
            new QMUIDialog.CheckableDialogBuilder(this)
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Item 0 opens GuanlianActivity with this picture id and type 0; item
                            // 1 opens the form empty, which puts it in add mode.
                            if (which == 0){
                                intent = new Intent();
                                intent.setClass(ImgRelevancyActivity.this, GuanlianActivity.class);
                                bundle = new Bundle();
                                bundle.putString("imgid",imgid);
                                bundle.putInt("type",0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }else if (which == 1){
                                showPopphone();
                                // Dims the window behind the form; the form's dismiss listener
                                // calls phoneBright again to restore it.
                                phoneBright();
                            }

                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Loads the rows for imgid and rebuilds the adapter on each call, so edits made elsewhere
     * appear after any reload.
     */
    private void guanlian(){
        OkGo.<String>post(Api.GUANLIAN_IMG_API)
                .params("pic_id",imgid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        guanlianModel = gson.fromJson(response.body(), GuanlianModel.class);
                        // An empty or unparsed response shows the empty-state image and hides the
                        // shop panel instead of a list.
                        if (guanlianModel != null && guanlianModel.getRows().size() != 0){
                            // Only rows with a non-empty agent code lead to a shop lookup; shop()
                            // reads that code back from guanlianModel, which is already set here.
                            if (!guanlianModel.getRows().get(0).getAgent_code().equals("")){
                                shop();
                            }
                            // Permission comes from row 0 alone: the user may edit when that row's
                            // lxfs equals the saved "phone" value. Otherwise the saved "yhjb" must
                            // be "老板" and the saved "shopid" must equal row 0's agent code.
                            if (guanlianModel.getRows().get(0).getLxfs().equals(preUtils.getParam(ImgRelevancyActivity.this,"phone",""))){
                                menu_txt.setVisibility(View.VISIBLE);
                                isQx = 0;
                            }else {
                                if (preUtils.getParam(ImgRelevancyActivity.this,"yhjb","").toString().equals("老板")){
                                    if (preUtils.getParam(ImgRelevancyActivity.this,"shopid","").toString().equals(guanlianModel.getRows().get(0).getAgent_code())){
                                        menu_txt.setVisibility(View.VISIBLE);
                                        isQx = 0;
                                    }else {
                                        isQx = -1;
                                        menu_txt.setVisibility(View.GONE);
                                    }
                                }else {
                                    isQx = -1;
                                    menu_txt.setVisibility(View.GONE);
                                }
                            }
                            ll_shop.setVisibility(View.VISIBLE);
                            img_null.setVisibility(View.GONE);
                            // isQx is assigned before the adapter is built because each ViewHolder
                            // reads it once, in its constructor, to show or hide its edit
                            // controls.
                            adpter = new RecyclerAdpter(guanlianModel.getRows());
                            rc_guanlian.setAdapter(adpter);
                            // A span count of 1 makes the grid a plain one-column list.
                            gridLayoutManager = new GridLayoutManager(ImgRelevancyActivity.this,1);
                            rc_guanlian.setLayoutManager(gridLayoutManager);
                        }else {
                            img_null.setVisibility(View.VISIBLE);
                            ll_shop.setVisibility(View.GONE);
                        }

                    }
                });
    }
    /**
     * Fetches the shop for row 0's agent code and fills the address and "start - end" hours from
     * the first shop row.
     */
    private void shop(){
        OkGo.<String>post(Api.SHOP_TIME_API)
                .params("agent_code",guanlianModel.getRows().get(0).getAgent_code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        shopModel = gson.fromJson(response.body(), ShopModel.class);
                        tv_dizhi.setText(shopModel.getRows().get(0).getAgent_address());
                        tv_time.setText(shopModel.getRows().get(0).getSb_time()+" - "+shopModel.getRows().get(0).getXb_time());
                        // Location starts only after shopModel is assigned, because
                        // MyLocationListener reads the shop coordinates from it on every fix.
                        mLocationClient.start();
                    }
                });
    }
    /**
     * Holds one product row; the visibility of its replace and shop controls is fixed from isQx
     * when the holder is created and stays until the adapter is rebuilt.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon,img_shop;
        private TextView tv_name;
        private TextView tv_xinghao;
        private TextView tv_guige;
        private TextView tv_jiage;
        private GuanlianModel.Rows mModel;
        private RelativeLayout rl_genghuan;
        public ViewHolder(View view){
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_xinghao = view.findViewById(R.id.tv_xinghao);
            tv_guige = view.findViewById(R.id.tv_guige);
            tv_jiage = view.findViewById(R.id.tv_jiage);
            rl_genghuan = view.findViewById(R.id.rl_genghuan);
            img_shop = view.findViewById(R.id.img_shop);
            if (isQx!=-1){
                rl_genghuan.setVisibility(View.VISIBLE);
                img_shop.setVisibility(View.VISIBLE);
            }else {
                rl_genghuan.setVisibility(View.GONE);
                img_shop.setVisibility(View.GONE);
            }
            // Reads mModel at click time, so the opened GuanlianShopActivity gets the jzfw_id and
            // sale_id of whichever row is currently bound.
            img_shop.setOnClickListener(view1 -> {
                getActivity().intent = new Intent();
                getActivity().intent.setClass(getActivity(),GuanlianShopActivity.class);
                getActivity().bundle = new Bundle();
                getActivity().bundle.putString("jzfw_id",mModel.getJzfw_id());
                getActivity().bundle.putString("sale_id",mModel.getSale_id());
                getActivity().intent.putExtras(getActivity().bundle);
                getActivity().startActivity(getActivity().intent);
            });
        }
        /**
         * Must be called before refreshView, which reads every field from mModel.
         */
        void setItem(GuanlianModel.Rows model){
            this.mModel = model;
        }
        void refreshView(){
            // After addData, product_image holds a local file path, so this load shows the picked
            // file until the next reload.
            Glide.with(ImgRelevancyActivity.this).load(mModel.getProduct_image()).apply(options).into(img_icon);
            tv_name.setText(mModel.getProduct_name());
            tv_xinghao.setText(mModel.getProduct_code());
            tv_guige.setText(mModel.getProduct_size());
            tv_jiage.setText("￥"+mModel.getSale_price());
        }
        private ImgRelevancyActivity getActivity(){
            return ImgRelevancyActivity.this;
        }
    }

    /**
     * mlist is the very list returned by guanlianModel.getRows(), so removing a row here also
     * shifts the indices that add_img reads from guanlianModel.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder>{
        private List<GuanlianModel.Rows> mlist;
        public RecyclerAdpter(List<GuanlianModel.Rows> list){
            mlist = list;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_guanlian,viewGroup,false));
        }
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Each listener below captures i, the position at bind time; rows must be rebound
            // after a removal for these positions to stay correct.
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
            // A long press opens the delete dialog only with permission; it returns true either
            // way, so the press is always consumed.
            viewHolder.itemView.setOnLongClickListener(view -> {
                if (getActivity().isQx!=-1){
                    getActivity().showdeleteDialog(mlist.get(i).getSale_id(),i);
                }

                return true;
            });
            // Remembers which row's picture to replace, then opens the camera or gallery sheet;
            // the result comes back in onActivityResult.
            viewHolder.img_icon.setOnClickListener(view -> {
                if (getActivity().isQx!=-1){
                    getActivity().add_imgindex = i;
                    getActivity().showSingleChoiceDialog();
                }

            });
            viewHolder.itemView.setOnClickListener(view -> {
                if (getActivity().isQx!=-1){
                    // Arguments are passed in the order showPopphone expects: name, code, size,
                    // price and sale id at indices 0 to 4.
                    getActivity().showPopphone(mlist.get(i).getProduct_name(),mlist.get(i).getProduct_code(),mlist.get(i).getProduct_size(),mlist.get(i).getSale_price(),mlist.get(i).getSale_id());
                    getActivity().phoneBright();
                }

            });
        }
        @Override
        public int getItemCount() {
            return mlist.size();
        }
        /**
         * notifyDataSetChanged after notifyItemRemoved rebinds every row, so captured positions
         * shift; for example, removing index 1 of 3 makes the old index 2 row rebind with i equal
         * to 1.
         */
        public void removeData(int position) {
            mlist.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }

        /**
         * This writes the local file path into the row at add_imgindex so the new image shows
         * once the upload has been accepted.
         */
        public void addData(String img) {
            mlist.get(add_imgindex).setProduct_image(img);
            notifyDataSetChanged();
        }
        private ImgRelevancyActivity getActivity(){
            return ImgRelevancyActivity.this;
        }
    }

    /**
     * Deletion runs only from the second, negative-styled action; cancel just closes the dialog.
     */
    private void showdeleteDialog(String id,int position) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("是否确定删除该产品？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0,"删除", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                        (dialog, index) -> {
                            delete(id,position);
                            dialog.dismiss();
                        })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * On an "ok" result the row at the bind-time position is removed locally without reloading the
     * list.
     */
    private void delete(String id,int position){
        OkGo.<String>post(Api.DELETE_GUANLIAN_API)
                .params("action","delete")
                .params("sale_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")){
                            adpter.removeData(position);
                            Toast.makeText(ImgRelevancyActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ImgRelevancyActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    /**
     * Sends the sale and product ids of the row at add_imgindex together with the picked file as
     * the "html" part.
     */
    private void add_img(){
        OkGo.<String>post(Api.IMG_GUANLIAN_API)
                .params("sale_id",guanlianModel.getRows().get(add_imgindex).getSale_id())
                .params("product_id",guanlianModel.getRows().get(add_imgindex).getProduct_id())
                .params("html",addfile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn != null && "ok".equals(aReturn.getResult())){
                            adpter.addData(addfile.getPath());
                        }else {
                            Toast.makeText(ImgRelevancyActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ImgRelevancyActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Argument to field mapping: name to product_code, size to product_size, jiage to type_sales,
     * txt to product_name. Text values are URL-encoded, and the shop code comes from the saved
     * "shopid".
     */
    private void add_newguanlian(String name,String size,String jiage,String txt){
        OkGo.<String>post(Api.ADD_NEW_GUANLIAN_API)
                .params("action","call")
                .params("pic_id",imgid)
                .params("product_code", CharToolsUtil.Utf8URLencode(name))
                .params("product_size",CharToolsUtil.Utf8URLencode(size))
                .params("type_sales",CharToolsUtil.Utf8URLencode(jiage))
                .params("product_name",CharToolsUtil.Utf8URLencode(txt))
                .params("agent_code",preUtils.getParam(ImgRelevancyActivity.this,"shopid","").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")){
                            // Reloads instead of inserting locally, so the new row and its
                            // server-assigned ids come from the server.
                            guanlian();
                            Toast.makeText(ImgRelevancyActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ImgRelevancyActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Same mapping as add_newguanlian except that the price goes to sale_price and the row is
     * addressed by saleId; an "ok" result reloads the list.
     */
    private void xiugai_txt(String name,String size,String jiage,String txt,String saleId){
        OkGo.<String>post(Api.XIUGAI_TXT_GUANLIAN_API)
                .params("action","update")
                .params("sale_id",saleId)
                .params("product_code", CharToolsUtil.Utf8URLencode(name))
                .params("product_size",CharToolsUtil.Utf8URLencode(size))
                .params("sale_price",CharToolsUtil.Utf8URLencode(jiage))
                .params("product_name",CharToolsUtil.Utf8URLencode(txt))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")){
                            guanlian();
                            Toast.makeText(ImgRelevancyActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(ImgRelevancyActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result for CHOOSE_REQUEST is handled; cancelled picks leave the
        // row unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result1 = PictureSelector.obtainMultipleResult(data);
                    // Uses the first item's compressed path; both picker paths request
                    // compression, and the gallery allows a single pick.
                    addfile = new File(result1.get(0).getCompressPath());
                    // The local row is updated only once the upload response reports "ok".
                    add_img();
                    break;
            }

        }

    }
    /**
     * Position 0 opens the camera and any other position opens the gallery; both return with
     * CHOOSE_REQUEST into onActivityResult.
     */
    private void showSingleChoiceDialog(){

        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .addItem("拍照")
                .addItem("从相册选择")

                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {

                    if (position==0){
                        PictureSelector.create(ImgRelevancyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .synOrAsy(true)
                                .synOrAsy(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }else {
                        PictureSelector.create(ImgRelevancyActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .previewVideo(true)
                                .isCamera(false)
                                .imageFormat(".png")                            // 图片格式后缀
                                .isZoomAnim(true)
                                .sizeMultiplier(1f)
                                .enableCrop(false)
                                .compress(true)
                                .withAspectRatio(1,1)
                                .isGif(false)
                                .previewEggs(true)
                                .minimumCompressSize(1)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    dialog.dismiss();
                })
                .build()
                .show();
    }
    /**
     * With no arguments the form adds a product. Otherwise str must hold five values: name, code,
     * size and price to prefill, and str[4], the sale id used by the update.
     */
    private void showPopphone(String... str) {
        // The layout is inflated again on every call, so the fields start from the prefilled
        // values or empty, never from a previous entry.
        phonePopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_guanlian,null));
        phonePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        phonePopupWindow.setAnimationStyle(R.style.pop_add);
        phonePopupWindow.setFocusable(true);
        phonePopupWindow.setTouchable(true);
        phonePopupWindow.setOutsideTouchable(true);
        // Shown centred over the decor view; focusable and outside-touchable, so a tap outside or
        // back dismisses it and fires the dismiss listener.
        phonePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER,0,0);
        EditText miaoshu = phonePopupWindow.getContentView().findViewById(R.id.et_miaoshu);
        EditText xinghao = phonePopupWindow.getContentView().findViewById(R.id.et_xinghao);
        EditText guige = phonePopupWindow.getContentView().findViewById(R.id.et_guige);
        EditText jiage = phonePopupWindow.getContentView().findViewById(R.id.et_jiage);
        TextView tv_title = phonePopupWindow.getContentView().findViewById(R.id.tv_title);
        TextView tv_no = phonePopupWindow.getContentView().findViewById(R.id.tv_no);
        TextView tv_ok = phonePopupWindow.getContentView().findViewById(R.id.tv_ok);
        if (str.length != 0){
            miaoshu.setText(str[0]);
            xinghao.setText(str[1]);
            guige.setText(str[2]);
            jiage.setText(str[3]);
            tv_title.setText("修改产品");
        }else {
            tv_title.setText("添加新产品");
        }

        tv_no.setOnClickListener(view -> {
            phonePopupWindow.dismiss();
        });
        // Sends the update or the add depending on whether values were passed in, then closes the
        // form whatever the request later returns.
        tv_ok.setOnClickListener(view -> {
            if (str.length != 0){
                xiugai_txt(xinghao.getText().toString(),guige.getText().toString(),jiage.getText().toString(),miaoshu.getText().toString(),str[4]);
            }else {
                add_newguanlian(xinghao.getText().toString(),guige.getText().toString(),jiage.getText().toString(),miaoshu.getText().toString());
            }

            phonePopupWindow.dismiss();
        });
        // Every way of closing the form runs phoneBright once, which undoes the dimming applied
        // when the form opened.
        phonePopupWindow.setOnDismissListener(() -> {
            phoneBright();
        });
    }
    /**
     * Runs one animation of the window alpha; the update listener maps progress to alpha and the
     * end listener flips bright for the next call.
     */
    private void phoneBright(){
        animPhone.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animPhone.addUpdateListener(progress -> {
            // 更新状态值
            bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            backgroundAlpha(bgAlpha);
        });
        animPhone.addEndListner(animator -> {
            bright = !bright;
        });
        animPhone.startAnimator();
    }
    /**
     * Writes the alpha into the window attributes and sets FLAG_DIM_BEHIND, which together change
     * the activity's visible brightness.
     */
    private void backgroundAlpha(float alpha) {
        final WindowManager.LayoutParams lp = this.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes with no city are skipped; a city is available only because initLocation asks
            // for address data.
            if (location == null || location.getCity() == null) {
                return;
            }
            lat = location.getLatitude();    //获取纬度
            lon = location.getLongitude();    //获取经度
            // The shop's longitude and latitude come first and the device's second; shopModel is
            // already set because location starts only in shop().
            Double aDouble = DistanceUtil.getDistance(shopModel.getRows().get(0).getLon(),shopModel.getRows().get(0).getLat(),lon,lat);
            tv_juli.setText(aDouble+"Km");
        }
    }

    /**
     * Configures the client before it starts; these options apply from the first start in shop().
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型为百度经纬度坐标
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(false);//GPS有效时不按固定频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop时杀死定位进程
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);//过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering strings to the destroyed activity; the
        // location client is detached and stopped as well.
        EventBus.getDefault().unregister(this);//解除注册
        if (mLocationClient != null){
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }
}
