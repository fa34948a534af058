// Stands in for Baidu's map SDK (not served by any registry; a renderer stand-in, no tiles), written for this app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Not a map: a light panel that prints where the map points (centre, zoom, my location), with
 * optional +/- zoom buttons, and shows the info window's View in its middle.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final TextView label;
    private final LinearLayout zoomControls;
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        label.setPadding(16, 16, 16, 16);
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton(context, "+", 1f));
        zoomControls.addView(zoomButton(context, "-", -1f));
        addView(zoomControls, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        map = new BaiduMap(this);
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing to resume: no tiles, no render thread. */
    public void onResume() { }

    /** Nothing to pause: no tiles, no render thread. */
    public void onPause() { }

    public void onDestroy() {
        map.clear();
    }

    private Button zoomButton(Context context, String text, final float step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                float zoom = Math.max(3f, Math.min(21f, map.getMapStatus().zoom + step));
                map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
            }
        });
        return button;
    }

    /** Puts v (or nothing, for null) in the middle of the panel in place of the previous info view. */
    void showInfoView(View v, int yOffset) {
        if (infoView != null) removeView(infoView);
        infoView = v;
        if (v == null) return;
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        v.setTranslationY(yOffset);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    void refresh() {
        MapStatus status = map.getMapStatus();
        StringBuilder text = new StringBuilder();
        if (status.target == null) {
            text.append("No position yet");
        } else {
            text.append(String.format(Locale.US, "Centre %.6f, %.6f", status.target.latitude, status.target.longitude));
        }
        text.append(String.format(Locale.US, "  zoom %.1f", status.zoom));
        MyLocationData me = map.getLocationData();
        if (map.isMyLocationEnabled() && me != null) {
            text.append(String.format(Locale.US, "\nMy location %.6f, %.6f (±%.0f m)", me.latitude, me.longitude, me.accuracy));
        }
        label.setText(text);
    }
}
