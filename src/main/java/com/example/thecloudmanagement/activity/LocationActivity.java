/*
 * Lets the user check in at an attendance point once the current location is known. initViews
 * reads the point's coordinates and labels from the intent extras and must run before initMap,
 * which uses the views it binds. Each usable location fix goes to MyLocationListener, which stores
 * the address and coordinates, shows the distance to the point and then calls setPosition2Center.
 * The check-in button stays blocked until the first fix has set dizhi. After that it posts a
 * DakaEvent and closes. The lifecycle methods pass each stage on to the MapView, and onDestroy
 * stops location updates before it frees the map.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.DakaEvent;
import com.example.thecloudmanagement.utils.DistanceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤打卡：地图上显示当前位置和到考勤地点的距离，打卡时把当前地址、备注和经纬度发给 SalaryActivity
 */
public class LocationActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView tob_title, tv_daka_time, tv_daka_name, tv_dizhi, tv_juli, dk_ok;
    private EditText et_rizhi;
    private ImageView back;
    /**
     * Only the first fix moves the camera. Later fixes leave the user's pan and zoom alone.
     */
    private boolean isFirstLocation = true;
    private LocationClient mLocationClient = null;
    /**
     * The same listener instance is registered in initMap and unregistered in onDestroy.
     */
    private BDLocationListener myListener = new MyLocationListener();
    /**
     * 考勤地点的经纬度（上一页传入）
     */
    private double shop_lon, shop_lat;
    /**
     * 当前定位，定位到之前 dizhi 为 null
     */
    private double lat, lon;
    private String dizhi;
    private Intent intent;
    private Bundle bundle;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_location);
        intent = getIntent();
        bundle = intent.getExtras();

        mapView = (MapView) findViewById(R.id.mapView);
        tob_title = (TextView) findView(R.id.tob_title);
        back = (ImageView) findView(R.id.go_back);
        tv_daka_time = (TextView) findView(R.id.tv_daka_time);
        tv_daka_name = (TextView) findView(R.id.tv_daka_name);
        tv_dizhi = (TextView) findView(R.id.tv_dizhi);
        tv_juli = (TextView) findView(R.id.tv_juli);
        et_rizhi = (EditText) findView(R.id.et_rizhi);
        dk_ok = (TextView) findView(R.id.dk_ok);

        // Assumes the starting intent carries extras. A missing getDouble key reads as 0.0.
        tob_title.setText(bundle.getString("daka_type"));
        tv_daka_time.setText("考勤时间 " + bundle.getString("time"));
        tv_daka_name.setText(bundle.getString("daka_name"));
        dk_ok.setText(bundle.getString("daka_type"));
        shop_lon = bundle.getDouble("lon");
        shop_lat = bundle.getDouble("lat");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        initMap();
    }

    @Override
    public void initListener() {
        setOnclick(dk_ok);
        setOnclick(back);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.dk_ok:
                // dizhi stays null until a fix arrives with a non-null city. A tap before that
                // only shows a toast, and the activity stays open.
                if (dizhi == null) {
                    Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The remark is trimmed. The coordinates are passed longitude first, then
                // latitude.
                EventBus.getDefault().post(new DakaEvent(dizhi, et_rizhi.getText().toString().trim(), lon, lat));
                finish();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    public void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(true);
        //开启定位
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(this);
        // The listener is registered before start so that no early fix is missed.
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes come back as bd09ll latitude and longitude, the values passed to both the map and
        // DistanceUtil.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        //是否需要地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // 开启定位
        mLocationClient.start();
    }

    /**
     * 定位点设为我的位置，第一次定位时把地图移到当前位置，并在该点显示当前地址
     */
    private void setPosition2Center(BDLocation location) {
        // Updates the my-location dot and its accuracy radius on every fix.
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build());
        if (isFirstLocation) {
            isFirstLocation = false;
            LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(llA).zoom(18.0f).build()));
        }
        // The info window text is the dizhi the listener has just set, so this method must run
        // after that assignment.
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.ditu_info_bg);
        textView.setPadding(30, 30, 30, 50);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(dizhi);
        textView.setTextSize(12);
        baiduMap.showInfoWindow(new InfoWindow(textView, new LatLng(location.getLatitude(), location.getLongitude()), -47));
    }

    /**
     * 实现实位回调监听：每次定位都更新当前地址、经纬度和到考勤地点的距离
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes without address data are ignored, so no field changes and check-in stays
            // blocked.
            if (location == null || location.getCity() == null) {
                return;
            }
            lat = location.getLatitude();
            lon = location.getLongitude();
            // Joins city, district, street and street number. Any null part shows up as the text
            // "null" through Java string concatenation.
            dizhi = location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber();
            tv_dizhi.setText(dizhi);
            // The current position comes first, then the attendance point, each as longitude then
            // latitude.
            double juli = DistanceUtil.getDistance(lon, lat, shop_lon, shop_lat);
            // The cut-off is strict. A distance of 300.0 counts as inside the range. A distance of
            // 300.4 is outside, yet it still rounds to 300 metres in the message.
            tv_juli.setText(juli > 300 ? "不在考勤范围内，距考勤地点" + Math.round(juli) + "米"
                    : "已进入考勤范围，距考勤地点" + Math.round(juli) + "米");
            setPosition2Center(location);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 解除定位监听并停止定位，再释放地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before stop keeps any late callback from touching views that are being
        // torn down.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
    }
}
