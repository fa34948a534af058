// Stands in for Baidu's POI search SDK (not served by any registry; a Geocoder-backed stand-in), written for this app's calls.
package com.baidu.mapapi.search.poi;

/** Never produced by the stand-in; present for the listener's signature. */
public class PoiDetailResult {
}
