// Stands in for Baidu's POI search SDK (not served by any registry; a Geocoder-backed stand-in), written for this app's calls.
package com.baidu.mapapi.search.poi;

/** What to look for and where. Only page 0 has results (at most 10). */
public class PoiCitySearchOption {
    String city;
    String keyword;
    boolean isReturnAddr = true;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption isReturnAddr(boolean returnAddr) {
        this.isReturnAddr = returnAddr;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
