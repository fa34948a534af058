/*
 * Collects photos and a text note for one order, then submits them in one of three modes chosen by
 * the "title" bundle extra: 到货确认, 确认送出 or 测量拍照. The footer cell of the image grid opens a camera
 * or gallery picker, and the compressed results are appended to ImageListAdapter; each item's
 * delete child removes it. Submitting is two requests in sequence: the first POST creates a record
 * and returns back_code, and the second sends it as track_id together with every listed file. The
 * progress dialog opened at the start is closed when the chain ends, whether by error, a non-"ok"
 * result or success; on success, order screens are told to refresh through EventBus before this
 * one closes.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.adapter.ImageListAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.event.PushEvent;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.newlyadded.view.WrapRecyclerAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSetImagesActivity extends MyActivity implements BaseAdapter.OnChildClickListener {


    @BindView(R.id.rc_setimg)
    RecyclerView rc_setimg;
    @BindView(R.id.et_model)
    EditText et_model;

    @BindView(R.id.ll_isAll)
    LinearLayout ll_isAll;
    @BindView(R.id.tv_qbsc)
    TextView tv_qbsc;
    @BindView(R.id.tv_bfsc)
    TextView tv_bfsc;

    View footview;
    ImageListAdapter imageListAdapter;
    WrapRecyclerAdapter wrapRecyclerAdapter;
    /**
     * Holds only the paths from the latest picker result, because onActivityResult replaces it
     * each time; the full set shown and uploaded is read from imageListAdapter.getData().
     */
    List<String> imgList = new ArrayList<>();
    List<LocalMedia> selectList = new ArrayList<>();

    String order_code = "";
    String type = "";
    /**
     * Empty until 全部送出 or 部分送出 is tapped; onRightClick refuses a 确认送出 submission while it is still
     * empty.
     */
    String isAll = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_set_images;
    }

    @Override
    protected void initView() {

        // orderCode and title are expected extras; a missing title leaves type null, and the
        // equals calls below would throw.
        order_code = getActivityBundle().getString("orderCode");
        type = getActivityBundle().getString("title");
        setTitle(type);
        // For 测量拍照 the note field gets a measurement hint; for 确认送出 the all/partial choice row is
        // made visible.
        if (type.equals("测量拍照")) {
            et_model.setHint("请描述测量情况");
        }
        if (type.equals("确认送出")) {
            ll_isAll.setVisibility(View.VISIBLE);
        }
        // The footer is inflated without a parent and is the cell the user taps to add images.
        footview = LayoutInflater.from(this).inflate(R.layout.item_footimg, null);
        imageListAdapter = new ImageListAdapter(getActivity());
        rc_setimg.setLayoutManager(new GridLayoutManager(this, 4));
        imageListAdapter.setOnChildClickListener(R.id.img_deletd, this);
        rc_setimg.setAdapter(imageListAdapter);
        imageListAdapter.setData(imgList);
        // The wrapper replaces imageListAdapter as the RecyclerView's adapter so the footer cell
        // follows the image cells in the four-column grid; for that reason later data changes
        // notify the wrapper.
        wrapRecyclerAdapter = new WrapRecyclerAdapter(imageListAdapter);
        wrapRecyclerAdapter.addFooterView(footview);
        rc_setimg.setAdapter(wrapRecyclerAdapter);
        footview.setOnClickListener(view -> {
            showSelectimg();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {


        // Checked first for all three modes, so nothing is sent without at least one image.
        if (imageListAdapter.getData().size() == 0) {
            toast("还没有上传图片");
            return;
        }

        // The mode is read from the activity title, which initView set from the "title" extra; a
        // title that matches none of the three does nothing.
        if (getTitle().equals("到货确认")) {
            setDhqr(Api.ORDER_DHQR_API);
            return;
        }

        // 确认送出 needs an all/partial choice and a note that is not blank after trim, then reuses
        // the 到货确认 flow with ORDER_QRSC_API as the first request.
        if (getTitle().equals("确认送出")) {
            if (isAll.equals(""))
                toast("请选择货物是否全部送出");
            else {
                if (et_model.getText().toString().trim().equals("")) {
                    toast("请填写货物送出状况");
                } else {
                    setDhqr(Api.ORDER_QRSC_API);
                }

            }
            return;
        }

        if (getTitle().equals("测量拍照")) {
            setCeliang();
            return;
        }
    }

    @Override
    @OnClick({R.id.tv_qbsc, R.id.tv_bfsc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qbsc:
                // The two buttons act as a radio pair: the tapped one gets the selected background
                // and white text, the other is reset, and isAll stores the label that setDhqr
                // sends as delivery_sts.
                tv_qbsc.setBackgroundResource(R.drawable.bk_qrsc_select);
                tv_qbsc.setTextColor(0xFFFFFFFF);
                tv_bfsc.setBackgroundResource(R.drawable.bk_qrsc_no);
                tv_bfsc.setTextColor(getResources().getColor(R.color.txt_black));
                isAll = "全部送出";
                break;
            case R.id.tv_bfsc:
                tv_bfsc.setBackgroundResource(R.drawable.bk_qrsc_select);
                tv_bfsc.setTextColor(0xFFFFFFFF);
                tv_qbsc.setBackgroundResource(R.drawable.bk_qrsc_no);
                tv_qbsc.setTextColor(getResources().getColor(R.color.txt_black));
                isAll = "部分送出";
                break;
        }
    }

    /**
     * 到货确认
     * 已确认送出
     *
     * @param url
     */
    private void setDhqr(String url) {
        // First step for 到货确认 and 确认送出; the url decides which record is created. Names and free
        // text go through CharToolsUtil.Utf8URLencode, while the phone and order code are sent as
        // they are. isAll is sent whatever its value and is empty unless a choice button was
        // tapped.
        showDialog();
        OkGo.<String>post(url)
                .params("action", "insert")
                .params("ywy_tel", getLXFS())
                .params("ywy_man", CharToolsUtil.Utf8URLencode(getName()))
                .params("order_code", order_code)
                .params("delivery_sts", CharToolsUtil.Utf8URLencode(isAll))
                .params("content", CharToolsUtil.Utf8URLencode(et_model.getText().toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of "ok" moves on to the upload, with back_code as the
                        // track id; any other result just closes the dialog without a message.
                        if (aReturn.getResult().equals("ok")) {
                            setImg(aReturn.getBack_code());
                        } else
                            hideDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                    }
                });
    }

    /**
     * 到货确认上传图片
     *
     * @param Track_id
     */
    private void setImg(String Track_id) {

        // The file list is rebuilt from the adapter's paths at send time, so images removed before
        // submitting are not uploaded.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageListAdapter.getData().size(); i++) {
            files.add(new File(imageListAdapter.getData().get(i)));
        }

        // Both 到货确认 and 确认送出 upload their photos here, and track_memo carries the encoded mode
        // title.
        OkGo.<String>post(Api.ORDER_DHQR_IMG_API)
                .params("track_id", Track_id)
                .params("ordercode", order_code)
                .params("track_memo", CharToolsUtil.Utf8URLencode(type))
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDialog();
                        // The activity finishes before the events are posted;
                        // RefreshOrderListEvent(-1, "", "") and the "get_count" string go to
                        // whichever subscribers are registered.
                        finish();
                        EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                        EventBus.getDefault().post("get_count");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        toast("上传失败");
                    }
                });

    }


    /**
     * 提交测量结果
     */
    private void setCeliang() {
        // Measurement mode has its own first request. Customer name and phone come from the "name"
        // and "phone" extras, and the note is sent as srv_result. Unlike 确认送出, an empty note is
        // accepted.
        showDialog();
        OkGo.<String>post(Api.CELIANG_OK_API)
                .params("ordercode", order_code)
                .params("custname", CharToolsUtil.Utf8URLencode(getActivityBundle().getString("name")))
                .params("cust_tel", getActivityBundle().getString("phone"))
                .params("track_man", CharToolsUtil.Utf8URLencode(getName()))
                .params("track_tel", getLXFS())
                .params("srv_result", CharToolsUtil.Utf8URLencode(et_model.getText().toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        // As in setDhqr, only "ok" leads on to the photo upload; a connection
                        // error also shows the 服务器连接失败 toast.
                        if (aReturn.getResult().equals("ok")) {
                            imgceliang(aReturn.getBack_code());
                        } else {
                            hideDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        Toast.makeText(OrderSetImagesActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 测量拍照上传图片
     *
     * @param Track_id
     */
    private void imgceliang(String Track_id) {

        List<File> files = new ArrayList<>();
        for (int i = 0; i < imageListAdapter.getData().size(); i++) {
            files.add(new File(imageListAdapter.getData().get(i)));
        }

        // The order field here is named order_code, not ordercode as in setImg, and no track_memo
        // is sent.
        OkGo.<String>post(Api.CELIANG_IMG_API)
                .params("track_id", Track_id)
                .params("order_code", order_code)
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDialog();
                        // On success it posts the list event, three string events and a PushEvent
                        // with an empty payload, then finishes; on error only the dialog closes.
                        EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                        EventBus.getDefault().post("refresh_order_details");
                        EventBus.getDefault().post("Refresh_order_dcl");
                        EventBus.getDefault().post("Refresh_order_ycl");
                        EventBus.getDefault().post(new PushEvent(""));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                    }
                });
    }

    /**
     * 选择图片的方式
     */
    private void showSelectimg() {

        // The item index picks the source, 0 for the camera and 1 for the gallery; either result
        // comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        String[] items = {"拍照", "本地相册"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);

        builder.addItems(items, (dialogInterface, i) -> {
            if (i == 0) {
                // The camera path captures one compressed image.
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .synOrAsy(true)
                        .synOrAsy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else if (i == 1) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//只选图片
                        .maxSelectNum(8 - imageListAdapter.getData().size())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)//是否压缩
                        .isGif(false)// 是否显示gif
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .minimumCompressSize(1) // 小于1kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .loadImageEngine(GlideEngine.createGlideEngine())//传入Glide加载引擎
                        .forResult(PictureConfig.CHOOSE_REQUEST);      //结果回调onActivityResult code
            }
            // Dismissed right after the picker is launched, whichever item was chosen.
            dialogInterface.dismiss();
        }).create(R.style.QMUI_Dialog).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks are ignored and leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    imgList = new ArrayList<>();
                    // 取压缩后的路径
                    for (int i = 0; i < selectList.size(); i++) {
                        // Both pickers set compress(true), so the compressed path is taken rather
                        // than the original.
                        imgList.add(selectList.get(i).getCompressPath());
                    }
                    // New paths are appended to what the adapter already holds, so repeated picks
                    // accumulate; the wrapper is notified because it is the RecyclerView's
                    // adapter.
                    imageListAdapter.addData(imgList);
                    wrapRecyclerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only the img_deletd child was registered in initView, so this removes the image of the
        // tapped item.
        imageListAdapter.removeItem(position);
        wrapRecyclerAdapter.notifyDataSetChanged();
    }
}
