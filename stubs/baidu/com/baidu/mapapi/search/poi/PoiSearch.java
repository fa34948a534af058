// Stands in for Baidu's POI search SDK (not served by any registry; a Geocoder-backed stand-in), written for this app's calls.
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * City search handed on to android.location.Geocoder.getFromLocationName("city keyword", 10) on a
 * background thread (the listener form on API 33+); the answer goes to the listener on the main
 * thread. Only page 0 has results. The Context Geocoder needs is the running Application.
 */
public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private Geocoder geocoder;

    private PoiSearch() {
        Context app = application();
        if (app != null) geocoder = new Geocoder(app);
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener: answers still on their way go nowhere. */
    public void destroy() {
        listener = null;
    }

    /** Starts the search and returns at once; the answer comes later through the listener. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) return false;
        final String query = ((blank(option.city) ? "" : option.city.trim() + " ")
                + (blank(option.keyword) ? "" : option.keyword.trim())).trim();
        final boolean withAddress = option.isReturnAddr;
        final boolean firstPage = option.pageNum == 0;
        if (geocoder == null) {
            Context app = application();
            if (app != null) geocoder = new Geocoder(app);
        }
        final Geocoder coder = geocoder;
        new Thread(new Runnable() {
            @Override public void run() {
                if (coder == null || query.isEmpty() || !firstPage) {
                    answer(null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    lookUpAsync(coder, query, withAddress);
                } else {
                    lookUp(coder, query, withAddress);
                }
            }
        }, "PoiSearch").start();
        return true;
    }

    @SuppressWarnings("deprecation")
    private void lookUp(Geocoder coder, String query, boolean withAddress) {
        List<Address> addresses;
        try {
            addresses = coder.getFromLocationName(query, 10);
        } catch (IOException | IllegalArgumentException e) {
            addresses = null;
        }
        answer(toPois(addresses, withAddress));
    }

    /** API 33+: the listener form (the blocking form is deprecated there). */
    private void lookUpAsync(Geocoder coder, String query, final boolean withAddress) {
        try {
            coder.getFromLocationName(query, 10, new Geocoder.GeocodeListener() {
                @Override public void onGeocode(List<Address> addresses) {
                    answer(toPois(addresses, withAddress));
                }

                @Override public void onError(String message) {
                    answer(null);
                }
            });
        } catch (IllegalArgumentException e) {
            answer(null);
        }
    }

    private void answer(final List<PoiInfo> found) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onGetPoiResult(new PoiResult(found));
            }
        });
    }

    private static List<PoiInfo> toPois(List<Address> addresses, boolean withAddress) {
        if (addresses == null) return null;
        List<PoiInfo> result = new ArrayList<>();
        for (Address a : addresses) {
            if (!a.hasLatitude() || !a.hasLongitude()) continue;
            StringBuilder line = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                if (a.getAddressLine(i) == null) continue;
                if (line.length() > 0) line.append(' ');
                line.append(a.getAddressLine(i));
            }
            PoiInfo poi = new PoiInfo();
            poi.name = a.getFeatureName() != null ? a.getFeatureName() : line.toString();
            poi.address = withAddress ? line.toString() : null;
            poi.location = new LatLng(a.getLatitude(), a.getLongitude());
            result.add(poi);
        }
        return result.isEmpty() ? null : result;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The running Application, from the framework's ActivityThread; null if unavailable. */
    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
