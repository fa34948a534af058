// Stands in for Baidu's location SDK (not served by any registry; a device stand-in), written for this app's calls.
package com.baidu.location;

/** Receives each fix a started {@link LocationClient} gets, on the main thread. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
