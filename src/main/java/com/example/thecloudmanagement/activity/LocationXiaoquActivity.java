/*
 * Picks a residential compound's position on a map and returns it to the caller through EventBus.
 * The first location fix becomes the default choice, set as name, address and coordinates in lat,
 * lon, dizhi and address. A full-screen popup runs a POI keyword search in the located city.
 * Tapping a result overwrites those same fields and moves the map to it. So both the location
 * listener and PoiViewHolder write the shared selection, and the confirm button reads it. Search
 * results land in poiInfos through the POI listener and are shown in rc_search, which exists only
 * after the popup has been opened once.
 */
package com.example.thecloudmanagement.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.example.thecloudmanagement.event.addxiaoquEvent;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图选择小区位置：先定位到当前位置，也可按城市搜索小区；确定后发送 addxiaoquEvent（小区名、地址、经纬度）并关闭
 */
public class LocationXiaoquActivity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView tv_dizhi, dizhi_ok, tob_title;
    private View ll_search;
    private ImageView back;
    private RecyclerView rc_search;
    private PopupWindow popWindow;
    private boolean isFirstLocation = true;
    private LocationClient mLocationClient = null;
    /**
     * The same instance is registered in initMap and unregistered in onDestroy.
     */
    private BDLocationListener myListener = new MyLocationListener();
    private double lat, lon;
    /**
     * 小区名称、详细地址，定位所在城市
     */
    private String dizhi, address, locity = "";
    /**
     * Created with the activity. Its result listener is attached in initViews, and it is destroyed
     * in onDestroy.
     */
    private PoiSearch mPoiSearch = PoiSearch.newInstance();
    /**
     * Kept across popups, so reopening the search shows the last results at once.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();
    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // getAllPoi can return null when nothing matches. An empty list is put in its place so
            // the adapter can still count items, and the user gets a toast.
            poiInfos = poiResult.getAllPoi();
            if (poiInfos == null) {
                poiInfos = new ArrayList<>();
                Toast.makeText(LocationXiaoquActivity.this, "没有搜索结果", Toast.LENGTH_SHORT).show();
            }
            // rc_search is only set once searchPopwindow has run, so this check covers a result
            // that arrives before any popup was built.
            if (rc_search != null) {
                rc_search.setAdapter(new PoiRecyclerAdpter(poiInfos));
            }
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
        setContentView(R.layout.activity_location_xiaoqu);
        mapView = findView(R.id.mapView);
        ll_search = findView(R.id.ll_search);
        tv_dizhi = findView(R.id.tv_dizhi);
        dizhi_ok = findView(R.id.dizhi_ok);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        tob_title.setText("选择小区位置");
        back.setVisibility(View.VISIBLE);
        // The listener is attached here, before any search can start from the popup.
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
                searchPopwindow();
                break;
            case R.id.dizhi_ok:
                // dizhi is null until the first usable fix or a tapped search result sets it.
                if (dizhi == null) {
                    Toast.makeText(this, "正在定位，请稍候", Toast.LENGTH_SHORT).show();
                    break;
                }
                // On the location path, dizhi is street plus number and address is the full
                // address. On the search path, they are the POI's name and address.
                EventBus.getDefault().post(new addxiaoquEvent(dizhi, address, lon, lat));
                finish();
                break;
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * 搜索小区弹窗
     */
    private void searchPopwindow() {
        // This view serves only as the anchor that showAtLocation needs. The popup itself is
        // placed at the bottom centre of the window.
        View anchor = ((ViewGroup) findViewById(R.id.ll_pp)).getChildAt(0);
        View view = View.inflate(this, R.layout.popwindow_brand, null);
        EditText et_search = view.findViewById(R.id.et_search);
        ImageView img_search = view.findViewById(R.id.img_search);
        TextView tv_search_back = view.findViewById(R.id.tv_search_back);
        et_search.setHint("请输入小区名称");
        rc_search = view.findViewById(R.id.rc_search);
        // A single-column grid, which lays out as a plain vertical list.
        rc_search.setLayoutManager(new GridLayoutManager(this, 1));
        rc_search.setAdapter(new PoiRecyclerAdpter(poiInfos));
        // The popup is sized to the full display width and height.
        popWindow = new PopupWindow(view, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        // Focusable so the EditText can take keyboard input and a back press closes the popup.
        // Outside touches close it as well.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        RxKeyboardTool.showSoftInput(this, et_search);
        tv_search_back.setOnClickListener(v -> popWindow.dismiss());
        img_search.setOnClickListener(v -> search(et_search.getText().toString()));
        et_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Either the IME send action or a hardware Enter key starts the search. Returning true
            // consumes the event.
            if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(et_search.getText().toString());
                return true;
            }
            return false;
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Each call inflates a new popup and points rc_search at the new list.
        popWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 在定位所在城市搜索小区，结果由 listener 返回
     */
    private void search(String name) {
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        // The city is set to the located city plus district. It is only filled in after a fix has
        // arrived.
        citySearchOption.city(locity);
        citySearchOption.keyword(name);
        // Addresses are requested because a tapped result's address becomes the selected address.
        citySearchOption.isReturnAddr(true);
        // Only the first page of results is fetched.
        citySearchOption.pageNum(0);
        mPoiSearch.searchInCity(citySearchOption);
    }

    public void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(true);
        //开启定位
        baiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 地图移到该点并在该点显示名称
     */
    private void showPosition(LatLng latLng, String position) {
        // Clears earlier overlays and info windows so that only the current selection is marked.
        baiduMap.clear();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.ditu_info_bg);
        textView.setPadding(30, 30, 30, 50);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(position);
        textView.setTextSize(12);
        baiduMap.showInfoWindow(new InfoWindow(textView, latLng, -47));
    }

    /**
     * 定位回调：第一次定位时以当前位置作为小区位置
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getCity() == null) {
                return;
            }
            // This runs on every fix, so the search area follows the latest location even after
            // the first fix.
            locity = location.getCity() + location.getDistrict();
            // The my-location dot keeps updating on every fix.
            baiduMap.setMyLocationData(new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build());
            // Only the first fix sets the selection. Later fixes never overwrite a result the user
            // has tapped.
            if (isFirstLocation) {
                isFirstLocation = false;
                lat = location.getLatitude();
                lon = location.getLongitude();
                dizhi = location.getStreet() + location.getStreetNumber();
                // For example, a city of A, a district of B and a street address of C12 give dizhi
                // C12 and address ABC12.
                address = locity + dizhi;
                tv_dizhi.setText(address);
                showPosition(new LatLng(lat, lon), address);
            }
        }
    }

    /**
     * 点击搜索结果：选中该小区并关闭弹窗
     */
    class PoiViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private PoiInfo mModel;

        public PoiViewHolder(final View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            // mModel is set by setItem during binding. The handler writes the activity's selection
            // fields directly, since this is an inner class.
            itemView.setOnClickListener(view -> {
                lon = mModel.location.longitude;
                lat = mModel.location.latitude;
                dizhi = mModel.name;
                address = mModel.address;
                tv_dizhi.setText(address);
                showPosition(mModel.location, mModel.name);
                // The popup closes right after the choice, and the previous results stay in
                // poiInfos.
                popWindow.dismiss();
            });
        }

        void setItem(PoiInfo poi) {
            mModel = poi;
        }

        void refreshView() {
            tv_name.setText(mModel.name);
        }
    }

    //    搜索结果列表
    public class PoiRecyclerAdpter extends RecyclerView.Adapter<PoiViewHolder> {
        private List<PoiInfo> mlist;

        public PoiRecyclerAdpter(List<PoiInfo> list) {
            mlist = list;
        }

        @NonNull
        @Override
        public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated without a parent.
            return new PoiViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kind, null));
        }

        @Override
        public void onBindViewHolder(@NonNull PoiViewHolder holder, int position) {
            // Binding stores the POI and then draws its name. refreshView relies on setItem having
            // run first.
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            // mlist is never null here, because the POI listener replaces a null result with an
            // empty list.
            return mlist.size();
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        // Releases the POI search along with the location client and the map.
        mPoiSearch.destroy();
        mapView.onDestroy();
    }
}
