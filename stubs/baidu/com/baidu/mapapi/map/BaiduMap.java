// Stands in for Baidu's map SDK (not served by any registry; a renderer stand-in, no tiles), written for this app's calls.
package com.baidu.mapapi.map;

/**
 * The state behind a {@link MapView}: map type, traffic and my-location flags, my-location data,
 * the current {@link MapStatus} and the shown {@link InfoWindow}. Main thread only.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus status = new MapStatus(null, 12f);
    private InfoWindow infoWindow;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) { this.mapType = mapType; }

    public void setTrafficEnabled(boolean enabled) { this.trafficEnabled = enabled; }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
        view.refresh();
    }

    /** Same as {@link #setMapStatus}: there is nothing to animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        status = update.applyTo(status);
        view.refresh();
    }

    /** Shows the window's View over the map, replacing the one shown before. */
    public void showInfoWindow(InfoWindow window) {
        if (window == null) return;
        infoWindow = window;
        view.showInfoView(window.view, window.yOffset);
    }

    /** Removes the shown info window. */
    public void clear() {
        infoWindow = null;
        view.showInfoView(null, 0);
    }

    MapStatus getMapStatus() { return status; }

    MyLocationData getLocationData() { return locationData; }

    boolean isMyLocationEnabled() { return myLocationEnabled; }
}
