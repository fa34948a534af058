/*
 * Collects images for an order, from the camera or the gallery, and uploads them together with the
 * order code and an image type. initView reads orderCode, type and title from the activity bundle.
 * It then sets up a four-column grid: ImageListAdapter, wrapped by WrapRecyclerAdapter, with a
 * footer tile that opens the source picker. Picked images arrive in onActivityResult as compressed
 * file paths and are appended to the adapter, and tapping an item's delete view removes it. The
 * right title-bar click sends every path in one multipart post. On success it broadcasts
 * "refresh_order_details" on EventBus and closes.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.ImageListAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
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
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 上传订单图片
*
* */
public class SetOrderImgActivity extends MyActivity implements BaseAdapter.OnChildClickListener{

    @BindView(R.id.rc_setimg)
    RecyclerView rc_setimg;
    @BindView(R.id.et_model)
    EditText et_model;
    /**
     * The wrapper is the adapter attached to the RecyclerView. Every change to the inner adapter's
     * data is therefore followed by notifying the wrapper.
     */
    WrapRecyclerAdapter wrapRecyclerAdapter;
    View footview;
    ImageListAdapter imageListAdapter;
    /**
     * onActivityResult replaces this list with a fresh one for each batch. The upload and the
     * empty check read imageListAdapter.getData(), not this field.
     */
    List<String> imgList=new ArrayList<>();
    List<LocalMedia> selectList=new ArrayList<>();
    String order_code="",type="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_order_img;
    }

    @Override
    protected void initView() {
        order_code=getActivityBundle().getString("orderCode");
        type=getActivityBundle().getString("type");
        setTitle(getActivityBundle().getString("title"));
        // The bundle must carry "type", since equals is called on it directly. The match only
        // changes the text box hint.
        if(type.equals("效果图"))
            et_model.setHint("请描述一下订单设计时的情况");
        // With a null parent, the footer's root layout parameters from XML are not applied.
        footview=LayoutInflater.from(this).inflate(R.layout.item_footimg,null);
        imageListAdapter=new ImageListAdapter(this.getActivity());
        // Four cells per row, and the footer tile takes a cell after the last image.
        rc_setimg.setLayoutManager(new GridLayoutManager(this,4));
        // Only taps on the img_deletd child reach onChildClick; taps elsewhere on an item are not
        // handled.
        imageListAdapter.setOnChildClickListener(R.id.img_deletd,this);
        rc_setimg.setAdapter(imageListAdapter);
        imageListAdapter.setData(imgList);
        // The wrapper replaces the plain adapter set just above, putting the footer after the
        // images.
        wrapRecyclerAdapter=new WrapRecyclerAdapter(imageListAdapter);
        wrapRecyclerAdapter.addFooterView(footview);
        rc_setimg.setAdapter(wrapRecyclerAdapter);
        footview.setOnClickListener(view -> showSelectimg());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        // The check counts images currently in the adapter, so deleting them all blocks the upload
        // again.
        if(imageListAdapter.getData().size()==0)
            toast("还没有上传图片");
        else
            setImg();
    }

    private void setImg(){
        // One File is built per path, in adapter order. All of them go under the single "file"
        // key.
        List<File> files=new ArrayList<>();
        for(int i=0;i<imageListAdapter.getData().size();i++){
            files.add(new File(imageListAdapter.getData().get(i)));
        }
        PostRequest request= OkGo.post(Api.POSTED_ORDERIMG);
        request.params("ordercode",order_code);
        // type is URL-encoded with CharToolsUtil, while ordercode is sent as it is.
        request.params("image_type", CharToolsUtil.Utf8URLencode(type));
        request.addFileParams("file", files);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Subscribers waiting for this exact string refresh the order details; no other
                // data is passed.
                EventBus.getDefault().post("refresh_order_details");
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                toast("上传失败");
            }
        });


    }

    private void showSelectimg(){
        // The index of each item decides the branch below: 0 opens the camera and 1 opens the
        // gallery.
        String[] items={"拍照","本地相册"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    if (which==0){
                        // The camera result comes back under the same request code as the gallery,
                        // so one branch of onActivityResult handles both.
                        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                                .compress(true).synOrAsy(true).synOrAsy(true).forResult(PictureConfig.CHOOSE_REQUEST);
                    }else if(which==1){
                        // The limit is counted from all images already in the adapter, so
                        // earlier batches count towards the cap of 8.
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())//图片
                                .maxSelectNum(8-imageListAdapter.getData().size()) // 最大图片选择数量
                                .imageSpanCount(4) // 每行显示个数
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.MULTIPLE) // 多选
                                .previewImage(true) // 是否可预览图片
                                .isCamera(false)//相机
                                .imageFormat(".png")// 拍照保存图片格式后缀
                                .isZoomAnim(true) // 图片列表点击 缩放效果
                                .sizeMultiplier(1.0f)// glide 加载图片大小
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .isGif(false)// 是否显示gif图片
                                .openClickSound(false)// 是否开启点击声音
                                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                                .minimumCompressSize(1)// 小于1kb的图片不压缩
                                .synOrAsy(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                    }
                    // The dialog closes after either choice; the picker's result comes back later
                    // through onActivityResult.
                    dialog.dismiss();

                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK and adds nothing.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    // Compressed paths are used because both pickers ask for compression. For
                    // example, three picked images with two already shown leave five in the
                    // adapter.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    imgList=new ArrayList<>();
                    for(int i=0;i<selectList.size();i++){
                        imgList.add(selectList.get(i).getCompressPath());
                    }
                    imageListAdapter.addData(imgList);
                    wrapRecyclerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The item is removed from the inner adapter, then the wrapper is notified so the grid and
        // footer redraw.
        imageListAdapter.removeItem(position);
        wrapRecyclerAdapter.notifyDataSetChanged();
    }
}
