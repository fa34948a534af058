// Stands in for Baidu's location SDK (not served by any registry; a device stand-in), written for this app's calls.
package com.baidu.location;

/**
 * One fix: coordinates and accuracy come from Android's LocationManager (WGS84, not Baidu's bd09ll),
 * the address parts from android.location.Geocoder. Address parts are "" when unknown, never null.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String district;
    private final String street;
    private final String streetNumber;

    BDLocation(double latitude, double longitude, float radius,
               String city, String district, String street, String streetNumber) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** Accuracy radius in metres (0 when the fix has none). */
    public float getRadius() { return radius; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }

    public String getStreetNumber() { return streetNumber; }
}
