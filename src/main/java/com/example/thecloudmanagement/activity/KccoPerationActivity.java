/*
 * Shows a list of training videos fetched from a remote endpoint and plays them in an embedded
 * player. initViews looks up the player and list views, and getvideo's callback later fills them,
 * so those lookups must happen before a response arrives. getvideo posts a request tagged with the
 * activity. When the response parses and has rows, the first row is loaded and started, and all
 * rows are handed to the adapter. Tapping a row switches the player to that row. onPause stops
 * playback and cancels tagged requests, and onResume fetches again only while nothing has parsed.
 */
package com.example.thecloudmanagement.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.KccVideoModel;
import com.example.thecloudmanagement.utils.video_txt;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KccoPerationActivity extends BaseActivity {
    private RecyclerView rc_video;
    private ImageView back;
    private TextView tob_title;
    private TextView tv_name_select;
    private RelativeLayout toobar;
    private GridLayoutManager gridLayoutManager;
    private RecyclerAdpter adpter;
    JzvdStd jzvdStd;
    private int isfull = 0;
    /**
     * Stays null until a response parses, and onResume refetches only while it is null; a parsed
     * response with no rows still counts as loaded.
     */
    private KccVideoModel videolist;
    private Gson gson;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_kcco_peration);
        // onDestroy undoes this registration, so register and unregister stay paired.
        EventBus.getDefault().register(this);
        // Resets a static flag shared through video_txt to 0 each time this screen's views are
        // built.
        video_txt.video_type = 0;
        rc_video = (RecyclerView) findView(R.id.rc_video);
        back = (ImageView) findView(R.id.go_back);
        tob_title = (TextView) findView(R.id.tob_title);
        toobar = (RelativeLayout) findView(R.id.toobar);
        tv_name_select = (TextView) findView(R.id.tv_name_select);
        jzvdStd = (JzvdStd) findView(R.id.videoplayer);
        back.setVisibility(View.VISIBLE);
        tob_title.setText("操作手册");
    }

    @Override
    public void initData() {
        getvideo();
    }

    @Override
    public void initListener() {
        setOnclick(back);
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.go_back) {
            finish();
        }
    }

    private void getvideo() {
        // The tag lets onPause and onResume cancel this request through cancelTag(this).
        OkGo.<String>post(Api.KCC_VIDEO_API).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                try {
                    videolist = gson.fromJson(response.body(), KccVideoModel.class);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is treated like no data, which leaves videolist null so that
                    // the next onResume retries.
                    videolist = null;
                }
                // A missing or empty row list leaves both the player and the list untouched.
                if (videolist == null || videolist.getRows() == null || videolist.getRows().size() == 0) {
                    return;
                }
                // The first row plays automatically; every other row plays only when its item is
                // tapped.
                jzvdStd.setUp(videolist.getRows().get(0).getVideo_url(),
                        videolist.getRows().get(0).getTrain_name(), 0);
                Glide.with(jzvdStd.getContext()).load(videolist.getRows().get(0).getImg_url()).into(jzvdStd.posterImageView);
                jzvdStd.startVideo();
                adpter = new RecyclerAdpter(videolist.getRows());
                rc_video.setAdapter(adpter);
                // A span count of 1 makes the grid a single-column vertical list.
                gridLayoutManager = new GridLayoutManager(KccoPerationActivity.this, 1);
                rc_video.setLayoutManager(gridLayoutManager);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player so that leaving the screen halts playback, then drops any
        // request still in flight.
        Jzvd.releaseAllVideos();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videolist == null) {
            // Cancels a pending earlier request first, so only one fetch is outstanding when
            // getvideo starts another.
            OkGo.getInstance().cancelTag(this);
            getvideo();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity only handles it when backPress
        // returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Kept by reference and read directly for the item count and binding, so it must not be
         * null; getvideo only builds the adapter after checking the rows.
         */
        private List<KccVideoModel.Rows> mlist;

        public RecyclerAdpter(List<KccVideoModel.Rows> list) {
            mlist = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kccvideo, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Holders are reused, so setItem must run before refreshView and before any click,
            // because both read mModel.
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_video;
        private TextView tv_name;
        private KccVideoModel.Rows mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            img_video = itemView.findViewById(R.id.img_video);
            tv_name = itemView.findViewById(R.id.tv_name);
            // mModel is read at click time, so the tap plays whichever row the holder is currently
            // bound to and also updates the selected-name label.
            itemView.setOnClickListener((View v) -> {
                getActivity().tv_name_select.setText(mModel.getTrain_name());
                getActivity().jzvdStd.setUp(mModel.getVideo_url(), mModel.getTrain_name(), 0);
                Glide.with(getActivity().jzvdStd.getContext()).load(mModel.getImg_url()).into(getActivity().jzvdStd.posterImageView);
                getActivity().jzvdStd.startVideo();
            });
        }

        void setItem(KccVideoModel.Rows model) {
            this.mModel = model;
        }

        void refreshView() {
            // Loads through the activity, so Glide ties the request to the activity's lifecycle.
            Glide.with(KccoPerationActivity.this).load(mModel.getImg_url()).into(img_video);
            tv_name.setText(mModel.getTrain_name());
        }

        private KccoPerationActivity getActivity() {
            return KccoPerationActivity.this;
        }
    }
}
