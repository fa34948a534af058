// Stands in for Baidu's location SDK (not served by any registry; a device stand-in), written for this app's calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers from Android's LocationManager. start() posts the newest last-known fix of the GPS or
 * network provider to the listeners and subscribes to both providers until stop(). Every fix is
 * handed on, on the main thread, with its address from Geocoder. Without location permission
 * (SecurityException) nothing is reported.
 */
public class LocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override public void onLocationChanged(Location location) { deliver(location); }
        // Abstract on older platforms, so spelled out.
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.geocoder = new Geocoder(this.context);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        started = true;
        Location last = null;
        try {
            List<String> available = manager.getAllProviders();
            for (String provider : PROVIDERS) {
                if (!available.contains(provider)) continue;
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
                // Updates are requested every 1000 ms until stop(), whatever the option holds.
                // Baidu's client, with its default scan span of 0, locates only once per start().
                manager.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stop();
            return;
        }
        if (last != null) {
            final Location fix = last;
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    if (started) deliver(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        try {
            manager.removeUpdates(updates);
        } catch (RuntimeException ignored) {
            // nothing was subscribed
        }
    }

    private void deliver(Location fix) {
        if (!started || fix == null) return;
        BDLocation location = toBDLocation(fix);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    @SuppressWarnings("deprecation")
    private BDLocation toBDLocation(Location fix) {
        String city = "", district = "", street = "", number = "";
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                city = orEmpty(a.getLocality() != null ? a.getLocality() : a.getAdminArea());
                district = orEmpty(a.getSubLocality());
                street = orEmpty(a.getThoroughfare());
                number = orEmpty(a.getSubThoroughfare());
            }
        } catch (IOException | IllegalArgumentException e) {
            // no address: the parts stay empty
        }
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.hasAccuracy() ? fix.getAccuracy() : 0f,
                fix.hasBearing() ? fix.getBearing() : 0f,
                city, district, street, number);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
