/*
 * Lets the user pick an attendance location on a map and hands it back to the caller. A location
 * client fixes the map on the device's first reported position and fills the default address and
 * coordinates. A popup runs a keyword search in a city, and its results fill a one-column list.
 * Tapping a result moves the map there and replaces the address and coordinates. Confirming posts
 * a KaoqinEvent with address, longitude and latitude, then closes. The location callback and the
 * list tap both write lat, lon and kaoqin_dizhi, so whichever ran last decides what is posted.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.KaoqinEvent;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SalarySettingActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView tv_dizhi,dizhi_ok,tob_title;
    private LinearLayout ll_search;
    private ImageView back;
    private RecyclerView rc_search;
    private PopupWindow popWindow;
    private brandRecyclerAdpter brandadpter;
    private GridLayoutManager brandgridLayoutManager;
    /**
     * Only the first fix recentres the map and sets kaoqin_dizhi. lat and lon are still rewritten
     * on every accepted fix.
     */
    private boolean isFirstLocation = true;
    private LocationClient mLocationClient = null;
    /**
     * Built with the field; registered in initMap and unregistered in onDestroy.
     */
    private BDLocationListener myListener = new SalarySettingActivity.MyLocationListener();
    /**
     * Coordinates posted on confirm. They stay 0.0 until a location fix or a tapped result sets
     * them.
     */
    private double lat,lon;
    /**
     * kaoqin_dizhi is null until the first fix or a tap. locity (city plus district from the last
     * fix) is the fallback search city. city comes from the extras and defaults to "".
     */
    private String kaoqin_dizhi,locity,type,city;
    private Intent intent;
    private Bundle bundle;
    PoiCitySearchOption citySearchOption;
    /**
     * Created with the activity. Its listener is attached in initViews, and it is destroyed in
     * onDestroy.
     */
    PoiSearch mPoiSearch = PoiSearch.newInstance();
    private List<PoiInfo> poiInfos = new ArrayList<>();
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The answer replaces the field, and the result list is rebuilt from it here.
            poiInfos = poiResult.getAllPoi();
            // getAllPoi gives null when there are no hits. An empty list is used instead, so
            // getItemCount in the adapter can still call size().
            if (poiInfos==null){
                poiInfos = new ArrayList<>();
                Toast.makeText(SalarySettingActivity.this, "没有搜索结果", Toast.LENGTH_SHORT).show();
            }
            // rc_search is the list inside the search popup, assigned in brandPopwindow. Searches
            // only start from that popup, so it is set by the time results arrive.
            brandadpter = new brandRecyclerAdpter(poiInfos);
            rc_search.setAdapter(brandadpter);
            brandgridLayoutManager = new GridLayoutManager(SalarySettingActivity.this, 1);
            rc_search.setLayoutManager(brandgridLayoutManager);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    @Override
    public void initViews() {
        setContentView(R.layout.activity_salary_setting);
        intent =getIntent();
        // The launching intent must carry extras. A null bundle would fail at the getString calls
        // below.
        bundle =intent.getExtras();

        mapView = (MapView) findViewById(R.id.mapView);
        ll_search = (LinearLayout) findView(R.id.ll_search);
        tv_dizhi = (TextView) findView(R.id.tv_dizhi);
        dizhi_ok = (TextView) findView(R.id.dizhi_ok);
        tob_title = (TextView) findView(R.id.tob_title);
        back = (ImageView) findView(R.id.go_back);

        tob_title.setText("设置考勤地点");
        tv_dizhi.setText(bundle.getString("city"));
        // The "" default keeps the trim() in search from failing when "city" is absent.
        city =bundle.getString("city", "");
        type=bundle.getString("type");

        back.setVisibility(View.VISIBLE);

        // Attached before any search can run, so every result reaches the list.
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
    }

    @Override
    public void initData() {
        initMap();
    }

    @Override
    public void initListener() {
        setOnclick(ll_search);
        setOnclick(dizhi_ok);
        setOnclick(back);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                brandPopwindow();
                break;
            case R.id.dizhi_ok:

            // Sends whatever is current. With neither a fix nor a tap, that is a null address and
            // 0.0, 0.0.
            EventBus.getDefault().post(new KaoqinEvent(kaoqin_dizhi,lon,lat));
                finish();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * 搜索地点弹窗
     */
    private void brandPopwindow() {
        // The first child of ll_pp serves only as the anchor view that showAtLocation needs.
        View brand = ((ViewGroup) this
                .findViewById(R.id.ll_pp)).getChildAt(0);
        View view_place_selector = View.inflate(this,
                R.layout.popwindow_brand, null);
        EditText et_search =  view_place_selector.findViewById(R.id.et_search);
        ImageView img_search = view_place_selector.findViewById(R.id.img_search);
        TextView tv_search_back = view_place_selector.findViewById(R.id.tv_search_back);
        // Reassigned on each opening. Search results are always drawn into the latest popup's
        // list.
        rc_search = view_place_selector.findViewById(R.id.rc_search);
        // A reopened popup shows the previous search results straight away, because poiInfos keeps
        // them.
        brandadpter = new brandRecyclerAdpter(poiInfos);
        rc_search.setAdapter(brandadpter);
        brandgridLayoutManager = new GridLayoutManager(this, 1);
        rc_search.setLayoutManager(brandgridLayoutManager);
        // The popup covers the whole screen, measured in pixels.
        int brandwidth = this.getResources().getDisplayMetrics().widthPixels;
        int brandheight = this.getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(view_place_selector, brandwidth,
                brandheight);
        // This is turned back on before showAtLocation, and that later value is the one in effect
        // when the popup appears, letting the search field take typing.
        popWindow.setFocusable(false);
        popWindow.setOutsideTouchable(true);

        RxKeyboardTool.showSoftInput(this, et_search);

        View.OnClickListener ocl = view -> {
            switch (view.getId()) {
                case R.id.tv_search_back:
                    popWindow.dismiss();

                    break;
                case R.id.img_search:
                    search(city,et_search.getText().toString());
                    break;
            }
        };
        tv_search_back.setOnClickListener(ocl);
        img_search.setOnClickListener(ocl);
        popWindow.setFocusable(true);
        // ARGB colour: black with alpha 0x30, a faint translucent backdrop behind the popup.
        ColorDrawable dw = new ColorDrawable(0x30000000);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searches on the keyboard's send action or a hardware Enter. keyEvent is null for
                // soft-keyboard actions, hence the null check.
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(city,et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });
        popWindow.setBackgroundDrawable(dw);
        popWindow.setAnimationStyle(R.style.popwin_anim_style);
        popWindow.showAtLocation(brand, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Runs a city POI search for the keyword. Search results arrive through listener, which
     * replaces poiInfos and rebuilds the result list.
     */
    private void search(String city,String name){
        citySearchOption =new PoiCitySearchOption();
        // A blank city, for example "  ", trims to "" and falls back to locity. Before any
        // location fix, locity is still null.
        if (city.trim().equals("")) {
            citySearchOption.city(locity);
        }else{
            citySearchOption.city(city);
        }
        citySearchOption.keyword(name);
        citySearchOption.isReturnAddr(true);
        // Only the first page of results is requested.
        citySearchOption.pageNum(0);
        mPoiSearch.searchInCity(citySearchOption);

    }

    public void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启交通图
        baiduMap.setTrafficEnabled(true);
        mapView.showZoomControls(true);
        //开启定位
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(this);
        // Registered before start() so the first fix is not missed.
        mLocationClient.registerLocationListener(myListener); // 注册监听函数

        // Options must be set before start() for them to apply to this run.
        initLocation();
        // 开启定位
        mLocationClient.start();
    }
    private void initLocation() {
        // 通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        option.setCoorType("bd09ll");
        //设置是否使用gps
        option.setOpenGps(false);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(false);
        //设置是否在stop的时候杀死定位服务进程
        option.setIgnoreKillProcess(false);
        //设置是否收集Crash信息
        option.SetIgnoreCacheException(false);
        //设置是否EnableSimulateGps
        option.setEnableSimulateGps(false);
        //是否需要地址信息
        option.setIsNeedAddress(true);
        //是否需要位置描述信息
        option.setIsNeedLocationDescribe(true);
        //是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);

        mLocationClient.setLocOption(option);
    }
    /**
     * Sets the my-location marker with accuracy and direction. When isShowLoc is true, it animates
     * to that point at zoom 18 and shows a bubble with the text position. Only the first fix calls
     * it, with true.
     */
    public void setPosition2Center(BaiduMap map, BDLocation location, Boolean isShowLoc, String position) {
        //定位数据
        map.setMyLocationData(new MyLocationData.Builder()
                //设定图标方向
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                //百度纬度坐标
                .latitude(location.getLatitude())
                //百度经度坐标
                .longitude(location.getLongitude()).build());
        if (isShowLoc) {
            //将地图移动到当前位置并缩放
            LatLng llA = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(llA).zoom(18.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }

//在地图上注册一个View，作为InfoWindow
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.ditu_info_bg);
        textView.setPadding(30, 30, 30, 50);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(position);
        textView.setTextSize(12);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The vertical offset of -47 lifts the bubble above the point, so it does not cover it.
        InfoWindow mInfoWindow = new InfoWindow(textView, latLng, -47);
        //显示InfoWindow
        map.showInfoWindow(mInfoWindow);
        baiduMap.showInfoWindow(mInfoWindow);

    }

    /**
     * Clears existing overlays, including any earlier bubble. It then jumps to latLng without
     * animation and labels it with position.
     */
    private void initOverlay(LatLng latLng, String position) {
        baiduMap.clear();

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.setMapStatus(mapStatusUpdate);


//在地图上注册一个View，作为InfoWindow
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.ditu_info_bg);
        textView.setPadding(30, 30, 30, 50);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(position);
        textView.setTextSize(12);
        InfoWindow mInfoWindow = new InfoWindow(textView, latLng, -47);
        //显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);
        baiduMap.showInfoWindow(mInfoWindow);

    }
    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes without a city are dropped whole, so they change neither the coordinates nor
            // locity.
            if (location == null || location.getCity() == null) {
                return;
            }
            lat =location.getLatitude();
            lon = location.getLongitude();
            locity =location.getCity()+location.getDistrict();
                //第一次定位时，将地图位置移动到当前位置
                if (isFirstLocation) {
                    isFirstLocation = false;
                    // The default address joins city, district, street and street number as
                    // returned by the location client.
                    kaoqin_dizhi=location.getCity()+location.getDistrict()+location.getStreet()+location.getStreetNumber();
                    setPosition2Center(baiduMap, location, true, kaoqin_dizhi);
                }
            }

    }

    /**
     * Keeps the bound PoiInfo in mModel. The click listener reads mModel at click time, so a
     * recycled holder acts on whatever item it was last bound to.
     */
    class brandViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private PoiInfo mModel;

        public brandViewHolder(final View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(view -> {

                // The map label shows the POI's name, but the address kept for confirmation is the
                // POI's address field.
                initOverlay(mModel.location,mModel.name);
                lon=mModel.location.longitude;
                lat=mModel.location.latitude;
                kaoqin_dizhi=mModel.address;
                    // Closing the popup leaves the chosen values in place for the confirm button.
                    popWindow.dismiss();
                }
            );
        }

        void setItem(PoiInfo product) {
            mModel = product;
        }

        void refreshView() {
            tv_name.setText(mModel.name);
        }
    }

    //    搜索结果列表
    public class brandRecyclerAdpter extends RecyclerView.Adapter<brandViewHolder> {
        /**
         * Holds the list it was given without copying it. A new search builds a new adapter rather
         * than changing this one.
         */
        private List<PoiInfo> mlist;

        public brandRecyclerAdpter(List<PoiInfo> list) {
            mlist = list;
        }

        @NonNull
        @Override
        public brandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent.
            return new brandViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kind, null));
        }

        @Override
        public void onBindViewHolder(@NonNull brandViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the activity lifecycle forwarded to it.
        mapView.onResume();

    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除定位监听并停止定位
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mPoiSearch.destroy();
        //关闭定位功能
        baiduMap.setMyLocationEnabled(false);

        //释放地图资源
        mapView.onDestroy();
        mapView = null;
    }


}
