// Stands in for Baidu's POI search SDK (not served by any registry; a Geocoder-backed stand-in), written for this app's calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** One place found: name, one-line address and position. */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
