// Stands in for Baidu's map SDK (not served by any registry; a renderer stand-in, no tiles), written for this app's calls.
package com.baidu.mapapi.model;

/** A point, in whatever coordinates the caller uses (the stand-in never converts). */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
