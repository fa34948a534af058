// Stands in for Baidu's POI search SDK (not served by any registry; a Geocoder-backed stand-in), written for this app's calls.
package com.baidu.mapapi.search.poi;

/** Gets search answers on the main thread. The stand-in only ever calls onGetPoiResult. */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
