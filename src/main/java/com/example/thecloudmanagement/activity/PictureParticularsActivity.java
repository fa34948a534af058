/*
 * Full-screen image viewer. The caller passes an "img_url" string array and a starting "index".
 * The URLs become a list that PhotoPagerAdapter pages inside a SlideViewPager, and a counter shows
 * the current page. The share icon opens a bottom grid sheet with two share targets and a save
 * entry. Each choice downloads the image on a new thread and either compresses it for the share
 * helper or writes it as a JPEG under DCIM; a save reports its result in a toast on the UI thread.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.adapter.PhotoPagerAdapter;
import com.example.thecloudmanagement.utils.SlideViewPager;
import com.example.thecloudmanagement.utils.StatusBarUtil;
import com.example.thecloudmanagement.utils.WxShareAndLoginUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.RxImageTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class PictureParticularsActivity extends AppCompatActivity {
    private Bundle bundle;
    private Intent intent;
    private ViewPager viewPager;
    private TextView tv_num;
    private String[] urls;
    private ImageView img_share;
    private ArrayList<String> urlList;
    /**
     * Last bitmap built for sharing; worker threads write it.
     */
    Bitmap bitmap;
    /**
     * Position used by the share icon. Only onPageScrolled updates it, so it stays 0 until the
     * first scroll callback.
     */
    int index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBarTool.FLAG_FULLSCREEN(PictureParticularsActivity.this);
        setContentView(R.layout.activity_picture_particulars);
        StatusBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setStatusBarColor(this,Color.BLACK);
        tv_num = (TextView) findViewById(R.id.tv_num);
        img_share = (ImageView) findViewById(R.id.img_share);
        intent = getIntent();
        bundle = intent.getExtras();
        urls = bundle.getStringArray("img_url");
        // urlList must be filled before initView, which hands it to the adapter.
        initParam(urls);
        initView();
        // Applied after the adapter is set; an absent "index" reads as 0.
        viewPager.setCurrentItem(bundle.getInt("index"));
        img_share.setOnClickListener(v -> showbottom(urlList.get(index)));
    }

    private void initView(){
        viewPager = (SlideViewPager) findViewById(R.id.viewpager);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(),urlList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The counter is refreshed from scroll callbacks, so with 5 URLs and i = 2 it
                // reads "3/5". During a drag, i is the leftmost visible page, so the counter and
                // index can lag until the swipe settles.
                tv_num.setText(i + 1 +"/"+urlList.size());
                index = i;
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    private void initParam(String[] urls){
        urlList = new ArrayList<>();
        Collections.addAll(urlList,urls);
    }
    private void showbottom(String url){
        // The third addItem argument becomes the item view's tag. The click listener casts that
        // tag to int to pick the action: 0 and 1 share, 2 saves.
        new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.img_wx_haoyou, "微信好友", 0,0)
                .addItem(R.mipmap.img_wx_pyq, "微信朋友圈", 1,0)
                .addItem(R.mipmap.img_save_video, "保存", 2,0)
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    dialog.dismiss();
                    switch ((int)itemView.getTag()) {
                        case 0:
                            new Thread(() -> {
                                // Download and compression run off the UI thread, with quality 32
                                // passed to compressByQuality. The last argument of WxBitmapShare,
                                // 0 here and 1 below, selects the share target.
                                bitmap = RxImageTool.compressByQuality(WxShareAndLoginUtils.getBitMBitmap(url),32);
                                WxShareAndLoginUtils.WxBitmapShare(PictureParticularsActivity.this,bitmap,0);
                            }).start();
                            break;
                        case 1:
                            new Thread(() -> {
                                bitmap = RxImageTool.compressByQuality(WxShareAndLoginUtils.getBitMBitmap(url),32);
                                WxShareAndLoginUtils.WxBitmapShare(PictureParticularsActivity.this,bitmap,1);
                            }).start();
                            break;
                        case 2:
                            new Thread(() -> {
                                        boolean saved = false;
                                        try {
                                            // The file is named from the current millis, for
                                            // example "<millis>.JPEG". Any exception from download
                                            // or save, including a null bitmap reaching compress,
                                            // is caught here and reported as a failed save.
                                            saved = saveBitmap(WxShareAndLoginUtils.getBitMBitmap(url),System.currentTimeMillis()+".JPEG");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        String result = saved ? "保存成功" : "保存失败";
                                        // This lambda runs on the worker thread, so the toast is
                                        // posted to the UI thread.
                                        runOnUiThread(() -> Toast.makeText(PictureParticularsActivity.this,result,Toast.LENGTH_SHORT).show());
                                    }
                            ).start();
                            break;
                    }
                })
                .build()
                .show();
    }
    /**
     * Writes the bitmap as a JPEG at quality 90 to DCIM, or to DCIM/Camera when Build.BRAND equals
     * the one brand checked, replacing any file with the same name. saved becomes true only when
     * compress succeeds and the stream closes; in that case a copy is also inserted into
     * MediaStore. A scan broadcast for the path is sent whether or not the save succeeded.
     */
    private boolean saveBitmap(Bitmap bitmap, String bitName) {
        boolean saved = false;
        String fileName ;
        //判断手机设备品牌
        if(Build.BRAND.equals("Xiaomi") ){ // 小米手机
            fileName = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+bitName ;
        }else{
            fileName = Environment.getExternalStorageDirectory().getPath()+"/DCIM/"+bitName ;
        }
        File file = new File(fileName);
        file.canRead();
        if(file.exists()){
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                saved = true;
                //最后通知图库更新
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), bitName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //通知相册更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
        return saved;
    }
}
