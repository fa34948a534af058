/*
 * Records a follow-up note for a customer order: the user types content, picks a next-contact date
 * and attaches up to four photos, then saves. Saving is two chained POSTs. gendan() sends the text
 * fields, and only when the server answers "ok" does imgGo() upload the photos under the returned
 * back_code. After the upload, three EventBus events are posted and the screen closes. Chosen
 * photos are kept twice, as path strings for the grid adapter and as File objects for upload, and
 * the two lists must stay index-aligned because removal deletes the same position from each.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.RxKeyboardTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GendanTxtActivity extends MyActivity {

    /**
     * Rebuilt each time the date row is tapped; only the latest picker is referenced here.
     */
    private TimePickerView pvTime;
    /**
     * Raw result of the most recent picker session, replaced each time the picker returns.
     */
    private List<LocalMedia> selectList;
    /**
     * This first instance becomes the adapter's backing list; later reassignments in
     * onActivityResult only hold one batch, which addData copies into that backing list.
     */
    private List<String> selectimg = new ArrayList<>();

    /**
     * Files sent by imgGo(), in the same order and of the same length as the adapter's path list,
     * so one position removes an image from both.
     */
    private List<File> imglist = new ArrayList<>();

    private RecyclerView rc_journal;
    private GridLayoutManager gridLayoutManager;
    private RecyclerAdpter adpter;

    private TextView tv_date;
    private EditText et_neirong;
    private ImageView img_select;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gendan_txt;
    }

    @Override
    protected void initView() {
        rc_journal= findViewById(R.id.rc_journal);
        tv_date = findViewById(R.id.tv_date);
        et_neirong = findViewById(R.id.et_neirong);
        img_select = findViewById(R.id.img_select);

        // Seeds the follow-up date label, later sent as yjlxsj, until the user picks a date in the
        // picker.
        tv_date.setText(TimeUtils.getDateAfter(3));

        // These extras are read later by onClick and gendan() under the keys phone, name and
        // order_code.
        intent=getIntent();
        bundle=intent.getExtras();

    }

    @Override
    protected void initData() {
        // The adapter keeps the reference selectimg holds at this moment, so new items must go
        // through addData rather than by replacing the field.
        adpter= new GendanTxtActivity.RecyclerAdpter(selectimg);
        rc_journal.setAdapter(adpter);
        // Four columns, matching the four-photo cap enforced through img_select.
        gridLayoutManager = new GridLayoutManager(this,4);
        rc_journal.setLayoutManager(gridLayoutManager);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private String mModel;

        private ImageView img_icon,img_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            img_icon = itemView.findViewById(R.id.img_icon);
            img_delete = itemView.findViewById(R.id.img_delete);

        }

        void setItem(String data) {
            mModel = data;
        }

        /**
         * Besides loading the thumbnail, this toggles the add-photo button: with exactly 4 files
         * it is hidden, with fewer it is shown, so the button follows imglist whenever items are
         * rebound.
         */
        void refreshView() {
            Glide.with(GendanTxtActivity.this).load(mModel).into(img_icon);
            if (imglist.size()==4){
                img_select.setVisibility(View.GONE);
            }else {
                img_select.setVisibility(View.VISIBLE);
            }
        }
    }

    public class RecyclerAdpter extends RecyclerView.Adapter<GendanTxtActivity.ViewHolder> {
        private List<String> mlist;
        public RecyclerAdpter(List<String> data) {
            mlist=data;
        }
        @Override
        public GendanTxtActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GendanTxtActivity.ViewHolder(LayoutInflater.from(GendanTxtActivity.this).inflate(R.layout.item_selectimg, null));
        }

        @Override
        public void onBindViewHolder(GendanTxtActivity.ViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();

            // The position is captured at bind time; removeData ends with notifyDataSetChanged, so
            // every holder is rebound and these captured positions are refreshed.
            holder.img_delete.setOnClickListener(view -> {
                adpter.removeData(position);
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Appends each path to the backing list; the full notifyDataSetChanged also rebinds
         * existing holders, so the add-button visibility is recomputed.
         */
        public void addData(List<String> data) {

            for (int i=0;i<data.size();i++){
                mlist.add(data.get(i));

            }
            notifyItemInserted(mlist.size());
            notifyDataSetChanged();
        }

        /**
         * Removes the same index from the path list and the file list to keep them aligned. For
         * example, with three images, deleting position 1 moves the former position 2 to index 1
         * in both lists.
         */
        public void removeData(int postion) {
            mlist.remove(postion);
            imglist.remove(postion);
            notifyItemRemoved(postion);
            notifyDataSetChanged();
        }
    }

    /**
     * The binding class below forwards clicks on these four ids here, and the switch picks the
     * action by id.
     */
    @Override
    @OnClick({R.id.rl_select_date, R.id.img_select,R.id.btn_save,R.id.tv_callphone})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_select_date:
                // The soft keyboard is closed before the date picker is built and shown.
                RxKeyboardTool.hideSoftInput(this);
                initTimePicker();
                break;
            case R.id.img_select:
                showSingleChoiceDialog();
                break;
            case R.id.btn_save:
                gendan();
                break;
            case R.id.tv_callphone:
                // Dials the customer phone number passed in the launch extras.
                RxDeviceTool.dial(this, bundle.getString("phone"));
                break;
        }
    }

    private void gendan(){

        // The progress dialog stays up across both requests; each failure path and the final
        // success in imgGo() hide it.
        showDialog();

        // Customer name, note content and tracker name go through Utf8URLencode, while phone
        // numbers, order code and the date label text are sent as they are.
        PostRequest request = OkGo.post(Api.GENDAN_TXT_API)
                .params("cust_tel", bundle.getString("phone"))
                .params("custname", CharToolsUtil.Utf8URLencode(bundle.getString("name")))
                .params("ordercode", bundle.getString("order_code"))
                .params("track_content", CharToolsUtil.Utf8URLencode(et_neirong.getText().toString()))
                .params("track_man", CharToolsUtil.Utf8URLencode(getName()))
                .params("track_tel", getLXFS())
                .params("yjlxsj", tv_date.getText().toString());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Return r = gson.fromJson(response.body(), Return.class);
                // Only a result of "ok" continues to the photo upload, with back_code used as the
                // track_id; the dialog is left showing because imgGo() hides it.
                if(r.getResult().equals("ok")){

                    imgGo(r.getBack_code());

                }else {
                    hideDialog();
                    Toast.makeText(GendanTxtActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                hideDialog();
                Toast.makeText(GendanTxtActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void imgGo(String id){

        // Sends every file in imglist as "file" parts in one request; the request is made even
        // when imglist is empty.
        PostRequest request = OkGo.post(Api.GENDAN_IMG_API)
                .params("track_id", id);
        request.addFileParams("file",imglist);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    // Any successful response counts here. The three events tell other screens to
                    // refresh, and then this screen finishes.
                    hideDialog();
                    EventBus.getDefault().post("gendan");
                    EventBus.getDefault().post("refresh_order_details");
                    EventBus.getDefault().post(new RefreshOrderListEvent(-1,"",""));
                    Toast.makeText(GendanTxtActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                    finish();
            }
            @Override
            public void onError(Response<String> response) {
                // On this path the text record from gendan() was already accepted; only the dialog
                // is hidden.
                hideDialog();
                super.onError(response);
            }
        });

    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // startDate keeps today's year, month and day; endDate is the same day three years on, so
        // a picker opened in year y allows dates up to that day in year y+3.
        startDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR)+3, selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DATE));

        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            tv_date.setText(TimeUtils.gettime(date));

        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setRangDate(startDate, endDate)
                .build();
        // The chosen date is written to tv_date, which gendan() reads as yjlxsj.
        pvTime.show();
    }

    private void showSingleChoiceDialog() {
        // Index 0 opens the camera and any other index opens the gallery; both return to
        // onActivityResult with request code 909.
        String[] items = new String[]{"拍照", "相册"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    // Gallery selection is capped at 4 minus the files already held, so with 1
                    // held up to 3 more can be picked.
                    if (which==0){
                        //拍照
                        PictureSelector.create(GendanTxtActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .synOrAsy(true)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(909);
                    }else {
                        //选相册
                        PictureSelector.create(GendanTxtActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(4-imglist.size())
                                .imageSpanCount(4)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .enableCrop(false)
                                .compress(true)
                                .isGif(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .minimumCompressSize(1)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(909);
                    }
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 is handled. For each returned item, the compressed path is used
        // when compression ran, otherwise the original path, and the same path goes to both
        // selectimg and imglist.
        if (requestCode == 909) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // A fresh list holds just this batch, which addData then appends to the adapter's own
            // list.
            selectimg=new ArrayList<>();
            for (int i=0;i<selectList.size();i++){
                if(selectList.get(i).isCompressed()){
                    selectimg.add(selectList.get(i).getCompressPath());
                    imglist.add(new File(selectList.get(i).getCompressPath()));
                }else {
                    selectimg.add(selectList.get(i).getPath());
                    imglist.add(new File(selectList.get(i).getPath()));
                }
            }
            adpter.addData(selectimg);
        }
    }

}
