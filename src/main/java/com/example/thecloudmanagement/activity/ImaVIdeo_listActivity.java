/*
 * Shows sale videos as a full-screen vertical pager, one row per screen, fetched page by page from
 * the picture-sell endpoint. It opens at the item whose overall index came in the launch extras.
 * initViews reads the filters and splits that index into a 20-row page number and an offset within
 * that page; get_sell fetches the page, builds a new adapter and starts the video at the offset,
 * and loadmore appends later pages to the same row list. The adapter starts only the row whose
 * position equals its start field, which the scroll listener resets whenever scrolling stops. The
 * share sheet's save item downloads the video while a Handler runnable polls its progress, then
 * registers the file with MediaStore and the media scanner.
 */
package com.example.thecloudmanagement.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.SellModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.video_txt;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtools.RxBarTool;

import java.io.File;
import java.util.List;

public class ImaVIdeo_listActivity extends BaseActivity {
    private Bundle bundle;
    private Intent intent;
    private RecyclerView rc_picture_sell;
    LinearLayoutManager mPagerLayoutManager;
    private SmartRefreshLayout refresh;
    private ImageView img_back;
    /**
     * sellModel's row list is the list the adapter shows, and loadmore appends into it;
     * sellmoreModel holds only the most recent extra page.
     */
    private SellModel sellModel, sellmoreModel;
    private RecyclerAdpter adpter;
    /**
     * One-based page number sent to the API: taken from the launch index, reset to 1 on refresh
     * and advanced by loadmore.
     */
    private int page = 1;
    private Gson gson;
    QMUITipDialog tipDialog;
    /**
     * Filter values copied from the intent extras and sent with every request; housetype, style
     * and pic_position are URL-encoded through CharToolsUtil first.
     */
    private String agent_code="",agent_code1="",time,time2,housetype,style,pic_position,pic_price,pic_mj,brand_code="";
    /**
     * Row within the first loaded page to scroll to and play once initViews has reduced it modulo
     * 20; a refresh leaves it unchanged, so page 1 opens at the same offset.
     */
    private int position;
    SnapHelper mSnapHelper;
    /**
     * Last fully visible row when scrolling last settled; with the pager snap this is the row on
     * screen.
     */
    int lastVisibleItem = 0;
    private RequestOptions options = new RequestOptions();

    private PreUtils preUtils;
    /**
     * 进度条
     */
    MProgressBarDialog mProgressBarDialog;
    /**
     * Download percent from 0 to 100, written by downloadProgress and read by the runnable; reset
     * to 0 on completion or error.
     */
    int currentProgress;
    Handler mHandler = new Handler();
    boolean animate = true;

    /**
     * Polls currentProgress every 300 ms and mirrors it in the dialog, e.g. fraction 0.456 becomes
     * 45 and shows 45%; it reposts itself until the value reaches 100, then shows completion,
     * resets to 0 and dismisses the dialog.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (currentProgress < 100) {
                mProgressBarDialog.showProgress(currentProgress, "正在下载中："+currentProgress+"%", animate);
                mHandler.postDelayed(runnable, 300);
            } else {
                // Drops any copy still queued, so the loop ends here.
                mHandler.removeCallbacks(runnable);
                currentProgress = 0;
                mProgressBarDialog.showProgress(100, "下载完成", animate);
                mProgressBarDialog.dismiss();
            }
        }
    };
    @Override
    public void initViews() {
        RxBarTool.FLAG_FULLSCREEN(this);
        setContentView(R.layout.activity_ima_video_list);
        RxBarTool.setTransparentStatusBar(this);
        options.centerCrop();
        // Playback starts from the beginning instead of a remembered position.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.setVideoImageDisplayType(2);
        video_txt.video_type = 1;
        rc_picture_sell = findView(R.id.rc_picture_sell);
        refresh = findView(R.id.refresh);
        img_back = findView(R.id.img_back);
        // Pull-down reloads from page 1 and rebuilds the list; pull-up appends the next page.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                get_sell();
            }
        });
        intent = getIntent();
        bundle = intent.getExtras();
        // Requires launch extras; a missing "position" reads as 0.
        position = bundle.getInt("position");
        // Assumes 20 rows per server page, e.g. index 45 gives page 45 / 20 + 1 = 3 and offset 45
        // % 20 = 5, the sixth row of page 3.
        page = position / 20 + 1;
        position = position % 20;
        brand_code = bundle.getString("brand_code");
        agent_code = bundle.getString("agent_code");
        agent_code1 = bundle.getString("agent_code1");
        time = bundle.getString("add_time1");
        time2 = bundle.getString("add_time2");
        housetype = bundle.getString("housetype");
        style = bundle.getString("style");
        pic_position = bundle.getString("pic_position");
        pic_price = bundle.getString("pic_price");
        pic_mj = bundle.getString("pic_mj");
    }

    @Override
    public void initData() {
        // Created before get_sell because get_sell shows it straight away.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create();
        get_sell();
        rc_picture_sell.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }

            boolean isSlidingToLast = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Once the pager has settled, the fully visible row becomes the play target; when
                // no row is fully visible the call returns RecyclerView.NO_POSITION (-1), which
                // matches no row, so nothing starts.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    adpter.start(lastVisibleItem);
                }
                }
        });


    }

    @Override
    public void initListener() {
        setOnclick(img_back);

    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Each success replaces the adapter and layout manager, so a refresh discards appended pages
     * and shows only the rows of the current page.
     */
    private void get_sell(){
        tipDialog.show();
        OkGo.<String>post(Api.PICTURE_SELL_API)
                .params("page", page)
                .params("brand_code", brand_code)
                .params("agent_code", agent_code)
                .params("agent_code1", agent_code1)
                .params("add_time1", time)
                .params("add_time2", time2)
                .params("housetype", CharToolsUtil.Utf8URLencode(housetype))
                .params("style", CharToolsUtil.Utf8URLencode(style))
                .params("pic_position", CharToolsUtil.Utf8URLencode(pic_position))
                .params("pic_price", pic_price)
                .params("pic_mj", pic_mj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        gson = new Gson();
                        sellModel = gson.fromJson(response.body(), SellModel.class);
                        adpter = new RecyclerAdpter(sellModel.getRows());
                        rc_picture_sell.setAdapter(adpter);
                        mPagerLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
                        rc_picture_sell.setLayoutManager(mPagerLayoutManager);
                        // The helper is created and attached once; reusing the field keeps later
                        // reloads from attaching a second fling listener to the same RecyclerView,
                        // which the library rejects.
                        if (mSnapHelper == null) {
                            mSnapHelper = new PagerSnapHelper();
                            mSnapHelper.attachToRecyclerView(rc_picture_sell);
                        }
                        // Scroll first, then set the play target, so the rebind started by start()
                        // plays the row now on screen.
                        rc_picture_sell.scrollToPosition(position);
                        adpter.start(position);
                        refresh.finishRefresh();
                    }

                    // On failure the current list stays as it was; only the loading dialog and the
                    // refresh indicator are closed.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        refresh.finishRefresh();
                    }
                });
    }
    /**
     * Shows one row; setItem must run before refreshView, which reads mModel to set up the player
     * with the full path and load the poster from the short path.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_bg,img_share;
        private TextView tv_miaoshu,tv_name,tv_time;
        private SellModel.Rows mModel;
        JzvdStd jzvdStd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_bg =  itemView.findViewById(R.id.img_bg);
            tv_miaoshu =  itemView.findViewById(R.id.tv_miaoshu);
            tv_name =  itemView.findViewById(R.id.tv_name);
            tv_time =  itemView.findViewById(R.id.tv_time);
            img_share =  itemView.findViewById(R.id.img_share);
            jzvdStd =itemView.findViewById(R.id.videoplayer);
            // The background image is always hidden; the player fills the item.
            img_bg.setVisibility(View.GONE);
        }
        void setItem(SellModel.Rows mModel){
            this.mModel = mModel;
        }
        void refreshView(){
            jzvdStd.setUp(mModel.getFull_path(),
                    "", 0);
            Glide.with(jzvdStd.getContext()).load(mModel.getShort_path()).apply(options).into(jzvdStd.posterImageView);
            tv_miaoshu.setText(mModel.getPic_name());
            tv_name.setText("@"+mModel.getAgent_name());
            tv_time.setText(mModel.getAdd_time());
        }
    }
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder>  {
        private List<SellModel.Rows> mlist;
        /**
         * -1 matches no row, so nothing plays until start() is called.
         */
        private int start = -1;
        public RecyclerAdpter(List<SellModel.Rows> mlist) {
            this.mlist = mlist;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sell_list,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            holder.img_share.setOnClickListener(v->getActivity().showbottom(mlist.get(position).getDownload_url()));
            if (start == position) { //这样你就能控制只有滑动到这个view时才去播放视频
                holder.jzvdStd.startVideo();
            }
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
        /**
         * notifyDataSetChanged rebinds the visible rows, and this rebind is how the new target
         * begins playing.
         */
        public void start(int i) {
            start = i;
            notifyDataSetChanged();
        }
        private ImaVIdeo_listActivity getActivity() {
            return ImaVIdeo_listActivity.this;
        }
    }

    private void loadmore(){
        // The page is advanced before the request and is not stepped back when the server returns
        // no rows; it is stepped back when the call fails.
        page++;
        // Same parameters as get_sell, but no loading dialog is shown.
        OkGo.<String>post(Api.PICTURE_SELL_API)
                .params("page", page)
                .params("brand_code", brand_code)
                .params("agent_code", agent_code)
                .params("agent_code1", agent_code1)
                .params("add_time1", time)
                .params("add_time2", time2)
                .params("housetype", CharToolsUtil.Utf8URLencode(housetype))
                .params("style", CharToolsUtil.Utf8URLencode(style))
                .params("pic_position", CharToolsUtil.Utf8URLencode(pic_position))
                .params("pic_price", pic_price)
                .params("pic_mj", pic_mj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        sellmoreModel = gson.fromJson(response.body(), SellModel.class);
                        // The new rows go into sellModel's list, the same list given to the
                        // adapter, so one notify shows them, e.g. 20 rows plus 20 returned rows
                        // makes 40; an empty page only shows a toast.
                        if(sellmoreModel.getRows().size()!=0){
                            for(int i = 0;i<sellmoreModel.getRows().size();i++){
                                sellModel.getRows().add(sellmoreModel.getRows().get(i));
                            }
                            adpter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(ImaVIdeo_listActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                        }
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Moves back to the page that loaded, so the next pull-up asks for the
                        // failed page again.
                        page--;
                        refresh.finishLoadMore();
                    }
                });
    }
    /**
     * The third addItem argument becomes each cell's tag, which the listener reads back as an int;
     * tags 0 and 1 only show a toast, and tag 2 downloads the url.
     */
    private void showbottom(String url){
        new QMUIBottomSheet.BottomGridSheetBuilder(ImaVIdeo_listActivity.this)
                .addItem(R.mipmap.img_wx_haoyou, "微信好友", 0, 0)
                .addItem(R.mipmap.img_wx_pyq, "微信朋友圈", 1, 0)
                .addItem(R.mipmap.img_save_video, "保存", 2, 0)
                .setAddCancelBtn(true).setCancelText("取消")
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    dialog.dismiss();
                    switch ((int)itemView.getTag()){
                        case 0://微信好友

                            Toast.makeText(ImaVIdeo_listActivity.this, "功能暂无开通", Toast.LENGTH_SHORT).show();
                            break;
                        case 1://微信朋友圈
                            Toast.makeText(ImaVIdeo_listActivity.this, "功能暂无开通", Toast.LENGTH_SHORT).show();
                            break;
                        case 2://保存
                            fileDownload(url);
                            break;
                    }
                })
                .build()
                .show();
    }
    /**
     * Both dialog builders write mProgressBarDialog, so the horizontal one built second is the one
     * the runnable shows.
     */
    public void fileDownload(String firl_path) {

        configProgressbarCircleDialog2();

        // 配置水平进度对话框
        configProgressbarHorizontalDialog();

        // Starts polling now; OkGo updates currentProgress on its callbacks while the runnable
        // reads it.
        startProgress(true);

        OkGo.<File>get(firl_path)
                .tag(this)
                .headers("header1", "headerValue1")
                .params("param1", "paramValue1")
                .execute(new FileCallback(System.currentTimeMillis()+".mp4") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        //文件下载完成，可以获取该文件
                        File file = response.body();
                        // Registered in the video table; the zero date is replaced by the current
                        // time. The polling loop stops itself once progress reaches 100.
                        insertIntoMediaStore(ImaVIdeo_listActivity.this,true,file,0);
                        scanFile(ImaVIdeo_listActivity.this,file.getAbsolutePath());
                        Toast.makeText(ImaVIdeo_listActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    }

                    // Stops the polling loop and resets the counter before closing the dialog.
                    @Override
                    public void onError(Response<File> response) {
                        //下载出错
                        mProgressBarDialog.showProgress(currentProgress, "下载出错："+"", animate);
                        mHandler.removeCallbacks(runnable);
                        currentProgress = 0;
                        mProgressBarDialog.dismiss();
                        Toast.makeText(ImaVIdeo_listActivity.this,"下载出错",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        //设置进度
                        System.out.println(progress);
                        // Truncates the fraction to a whole percent, e.g. 0.999 gives 99, so the
                        // loop finishes only when the fraction reaches 1.0.
                        currentProgress = (int) (progress.fraction*100);
                    }
                });

    }
    private void configProgressbarHorizontalDialog() {
        mProgressBarDialog = new MProgressBarDialog.Builder(this)
                .setStyle(0) // 水平进度条
                .build();
    }
    private void startProgress(boolean animate) {
        this.animate = animate;

        mHandler.post(runnable);
    }

    private void configProgressbarCircleDialog2() {
        // 配置自定义圆形进度对话框
        mProgressBarDialog = new MProgressBarDialog.Builder(this)
                .setStyle(1) // 圆形进度条
                .setBackgroundWindowColor(R.attr.actionModeSplitBackground)
                .setBackgroundViewColor(R.attr.actionModeShareDrawable)
                .setTextColor(R.attr.actionModeCloseDrawable)
                .setStrokeColor(R.attr.bar_leftText)
                .setStrokeWidth(2)
                .setCornerRadius(10)
                .setProgressbarBackgroundColor(0xff0000ff)
                .setProgressColor(0xff00ff00)
                .setCircleProgressBarWidth(4)
                .setCircleProgressBarBackgroundWidth(4)
                .setAnimationID(R.style.animate_dialog_custom)
                .build();
    }
    /**
     * type true inserts into the video table and false into the image table with orientation 0; a
     * dateTaken of 0 means now. DATE_TAKEN is in milliseconds, while DATE_MODIFIED and DATE_ADDED
     * are in seconds.
     */
    public static void insertIntoMediaStore(Context context, boolean type, File file, long dateTaken) {

        ContentResolver resolver = context.getContentResolver();

        if (dateTaken == 0) {

            dateTaken = System.currentTimeMillis();

        }

        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.TITLE, file.getName());

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());

        values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);

        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);

        if (!type)

            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);

        // The file path column is written only below API 29.
        if (android.os.Build.VERSION.SDK_INT < 29) values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

        values.put(MediaStore.MediaColumns.SIZE, file.length());

        resolver.insert(type ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }
    /**
     * Asks the media scanner to index the file through a broadcast carrying its file Uri.
     */
    private static void scanFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a queued progress poll so it cannot run after the activity is gone.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        // The player handles the press first, for example by leaving full screen; only otherwise
        // does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
