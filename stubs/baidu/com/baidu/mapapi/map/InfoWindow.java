// Stands in for Baidu's map SDK (not served by any registry; a renderer stand-in, no tiles), written for this app's calls.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** A caller's View shown over the map; yOffset is a vertical pixel shift (negative = up). */
public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
